/*
 * Keeps the signed-in user's policy summary as JSON in preferences and serves every policy, count,
 * date and ID-card read by parsing it again. It also fetches one policy's details over GraphQL and
 * keeps the last mapped result in memory. A refresh goes refreshPolicies → reportPolicyNumbers →
 * saveToCache, which writes the JSON and marks the update successful, and then reports the policy
 * numbers to analytics. The refresh status lives in two places, the updateStatus property and a
 * replaying flow, and every transition sets both. setPolicyObserver must run with a LoggedIn state
 * before a refresh, or the fetched summary is dropped.
 */
package app.policies

import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.graphql.queries.PoliciesSummaryQuery
import app.login.LoginState
import app.tracking2.PolicyNumbers
import analytics.AnalyticsRepository
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.policyinformation.CachedPolicies
import com.calnoto.consumer.data.policyinformation.CachedPoliciesJsonAdapter
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.AppToggles
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.prefs.PreferencesRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Moshi is used only to build the cached-policies adapter. Every overridden suspending method
 * switches to ioDispatcher itself.
 */
class PoliciesRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: ApiService,
    private val sharedPreferencesRepo: PreferencesRepository,
    private val analyticsRepo: AnalyticsRepository,
    moshi: Moshi,
) : PoliciesRepository {
    private val cachedPoliciesAdapter = CachedPoliciesJsonAdapter(moshi)
    /**
     * Stays false until setPolicyObserver receives LoggedIn. reportPolicyNumbers reads it to
     * decide whether a fetched summary is cached at all.
     */
    private var loggedIn = false
    /**
     * Holds the last result of getPolicyDetails. It is null before any call, and a successful
     * response carrying no details resets it to null.
     */
    private var policyDetails: PolicyData? = null

    /**
     * With replay of 1, a new collector gets the latest status at once. Before the first emit
     * nothing is replayed, while updateStatus already reads NOT_UPDATED.
     */
    private val updatesFlow = MutableSharedFlow<UpdateStatus>(replay = 1)
    /**
     * Each status change writes this property first and then emits the same value on updatesFlow,
     * so the two agree after every transition.
     */
    override var updateStatus: UpdateStatus = UpdateStatus.NOT_UPDATED
    override val updateStatusFlow: SharedFlow<UpdateStatus>
        get() = updatesFlow.asSharedFlow()


    /**
     * Parses the stored JSON on every call and keeps no in-memory copy, so each getter reflects
     * the latest saveToCache. It returns null when nothing is stored.
     */
    fun getCachedPolicies(): CachedPolicies? {
        return sharedPreferencesRepo.getCachedPolicies2()?.let {
            cachedPoliciesAdapter.fromJson(it)
        }
    }

    override fun getPolicies(): List<PoliciesData.Policy>? {
        return getCachedPolicies()?.policiesData?.policies
    }

    override fun getPolicyCount(): Int {
        // The count is the server's idCardCount from the summary, not the size of the policies
        // list. It is 0 when there is no cache.
        return getCachedPolicies()?.policiesData?.idCardCount ?: 0
    }

    /**
     * Returns the time the cache was saved, not a policy identifier. The pattern gives a short
     * month name, the day and the year in the US locale and the default time zone. It returns ""
     * and logs when there is no cache or no timestamp.
     */
    override fun getCurrentPolicyId(): String {
        return getCachedPolicies()?.unixTimeStamp?.let {
            SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(it))
        } ?: run {
            LOG.app.d("null timestamp received from cache")
            ""
        }
    }

    override fun getCurrentPolicy(): PolicyData? {
        // Only returns what the last getPolicyDetails stored and never fetches.
        return policyDetails
    }


    override fun setPolicyObserver(loginState: LoginState) {
        // Any state other than LoggedIn clears the flag. It affects only later refreshes, not data
        // already cached.
        loggedIn = loginState is LoginState.LoggedIn
    }

    override suspend fun getPolicyDetails(policyNumber: String): PolicyData? {
        return withContext(ioDispatcher) {
            // Only a Success response is mapped. Any other response returns null and leaves
            // policyDetails as it was.
            when (val response = graphQLClient.fetchAccountInfo(policyNumber)) {
                is Success -> {
                    // The assignment runs even when data or policyDetails is null, so an empty
                    // successful response clears earlier details.
                    policyDetails = response.data?.policyDetails?.let { policyDetailsData ->
                        val namedInsureds = policyDetailsData.namedInsureds?.joinToString(", ") ?: ""
                        // The address lines, then "city, ", the state and the zip code, as on the ID card.
                        val address = policyDetailsData.address?.let {
                            listOfNotNull(it.addressLine1, it.addressLine2, it.addressLine3)
                                .joinToString("") { line -> "$line\n" } +
                                (it.city?.let { city -> "$city, " } ?: "") +
                                (it.state?.let { state -> "$state\u00a0" } ?: "") +
                                (it.zipCode ?: "")
                        }

                        when {
                            // The property fragment is checked first, so a response carrying both
                            // fragments yields property details. Lenders are joined with ", " but
                            // stay null when absent, unlike drivers and vehicles.
                            policyDetailsData.onPropertyPolicy != null -> {
                                PropertyPolicyDetails(
                                    policyDetailsData.policyType,
                                    policyDetailsData.description,
                                    policyDetailsData.number,
                                    policyDetailsData.effectiveDate,
                                    policyDetailsData.expirationDate,
                                    namedInsureds,
                                    address,
                                    policyDetailsData.annualPremium,
                                    policyDetailsData.viewDocumentsUrl,
                                    policyDetailsData.coverageDetailsUrl,
                                    policyDetailsData.editPolicyUrl,
                                    policyDetailsData.onPropertyPolicy.lenders?.joinToString(", ")
                                )
                            }

                            policyDetailsData.onAutoPolicy != null -> {
                                // Absent vehicle or driver lists become "", and present lists are
                                // joined with ", ".
                                val vehicles = policyDetailsData.onAutoPolicy.vehicles?.joinToString(", ") ?: ""
                                val drivers = policyDetailsData.onAutoPolicy.drivers?.joinToString(", ") ?: ""
                                AutoPolicyDetails(
                                    policyDetailsData.policyType,
                                    policyDetailsData.description,
                                    policyDetailsData.number,
                                    policyDetailsData.effectiveDate,
                                    policyDetailsData.expirationDate,
                                    namedInsureds,
                                    address,
                                    policyDetailsData.annualPremium,
                                    policyDetailsData.viewDocumentsUrl,
                                    policyDetailsData.coverageDetailsUrl,
                                    policyDetailsData.editPolicyUrl,
                                    drivers,
                                    vehicles,
                                )

                            }

                            else -> {
                                // Used when neither fragment is present, so only the fields common
                                // to all policy types are filled.
                                DefaultPolicyDetails(
                                    policyDetailsData.policyType,
                                    policyDetailsData.description,
                                    policyDetailsData.number,
                                    policyDetailsData.effectiveDate,
                                    policyDetailsData.expirationDate,
                                    namedInsureds,
                                    address,
                                    policyDetailsData.annualPremium,
                                    policyDetailsData.viewDocumentsUrl,
                                    policyDetailsData.coverageDetailsUrl,
                                    policyDetailsData.editPolicyUrl
                                )
                            }
                        }
                    }
                    // Returns the value just stored, so the caller and getCurrentPolicy see the
                    // same object.
                    policyDetails
                }

                else -> null
            }
        }
    }


    override suspend fun getIdCards(): List<PoliciesData.Policy.IdCard?>? {
        return withContext(ioDispatcher) {
            // Concatenates each policy's card list in policy order. For example, policies with 2
            // and 1 cards give a list of 3 entries. The result is null when there is no cache and
            // empty when the cache holds no policies.
            getCachedPolicies()?.policiesData?.policies
                ?.map { policy -> policy.idCards }
                ?.fold(emptyList<PoliciesData.Policy.IdCard?>()) { idCardsList, idCards -> idCardsList + idCards }
        }
    }

    /**
     * Makes no network call. Because UPDATING is emitted before saveToCache runs, collectors see
     * UPDATING and then UPDATE_SUCCESSFUL.
     */
    override suspend fun fetchPolicyDocuments() {
        withContext(ioDispatcher) {
            // Passing null to saveToCache stores a null JSON value, and saveToCache then sets
            // UPDATE_SUCCESSFUL in both updateStatus and the flow.
            updateStatus = UpdateStatus.UPDATING
            updatesFlow.emit(UpdateStatus.UPDATING)
            saveToCache(policies = null)
        }
    }

    override suspend fun refreshPolicies() {
        withContext(ioDispatcher) {
            // UPDATING is published before the fetch. The Success and Failed branches of
            // reportPolicyNumbers each end by setting a final status.
            updateStatus = UpdateStatus.UPDATING
            updatesFlow.emit(UpdateStatus.UPDATING)
            reportPolicyNumbers()
        }
    }

    override suspend fun isToggleEnabled(toggles: AppToggles): Boolean {
        return withContext(ioDispatcher) {
            // The check short-circuits, so when isIdCardEnabled is false the cache is never read.
            // Otherwise the result is true only if idCardCount is above 0 and at least one cached
            // card is not of the NY type.
            toggles.isIdCardEnabled && getPolicyCount() > 0 && !lacksNyIdCard()
        }
    }


    /**
     * Runs on the caller's context, which is ioDispatcher when reached through refreshPolicies.
     * Its outcomes are: logged in with a summary gives UPDATE_SUCCESSFUL, and every other case
     * gives NOT_UPDATED.
     */
    private suspend fun reportPolicyNumbers() {
        when (val response = graphQLClient.fetchHomeData()) {
            is Success -> {
                // A success with no summary sets both statuses back to NOT_UPDATED.
                response.data?.policiesSummary?.also { summary ->
                    if (!loggedIn) {
                        // When not logged in, the summary is dropped: no cache write and no
                        // analytics event.
                        updateStatus = UpdateStatus.NOT_UPDATED
                        updatesFlow.emit(UpdateStatus.NOT_UPDATED)
                    } else {
                        // The cache is saved, and UPDATE_SUCCESSFUL emitted, before the analytics
                        // event is tracked.
                        saveToCache(summary)
                        // Null entries and null numbers add empty strings, so A, null and B join
                        // to "A,,B".
                        val policyNumbers = summary.policies.joinToString(",") {
                            it?.policyNumber.orEmpty()
                        }
                        // The string is empty only when the list is empty or holds a single entry
                        // with no number. Two such entries give ",", which is still reported.
                        if (policyNumbers.isNotEmpty()) {
                            analyticsRepo.trackCustomEventAndValue(PolicyNumbers.POLICY_NUMBERS, policyNumbers)
                        } else {
                            LOG.analytics.i("Did not report policy numbers to Heap, policy numbers list is empty")
                        }
                    }
                } ?: run {
                    updateStatus = UpdateStatus.NOT_UPDATED
                    updatesFlow.emit(UpdateStatus.NOT_UPDATED)
                }
            }

            is Failed -> {
                // A failed fetch leaves the existing cached JSON untouched.
                updateStatus = UpdateStatus.NOT_UPDATED
                updatesFlow.emit(UpdateStatus.NOT_UPDATED)
            }
        }
    }

    // True when every cached ID card is of the NY type
    private suspend fun lacksNyIdCard(): Boolean {
        // No cache makes getIdCards return null, so the result is false. An empty card list makes
        // all() return true, and a null entry never equals NY.
        return getIdCards()?.all { it?.cardType == PoliciesData.Policy.IdCard.Type.NY } ?: false
    }

    /**
     * This method does not switch dispatcher and runs on its caller's context. It stamps the
     * converted summary with the current epoch milliseconds.
     */
    suspend fun saveToCache(policies: PoliciesSummaryQuery.PoliciesSummary?) {
        val policiesJson = policies?.let {
            // valueOf throws IllegalArgumentException for a raw value with no matching constant.
            // The exception leaves here before anything is stored, so the status stays at whatever
            // was set before the call.
            cachedPoliciesAdapter.toJson(
                CachedPolicies(
                    unixTimeStamp = System.currentTimeMillis(),
                    policiesData = PoliciesData(
                        hasVehicularPolicy = it.hasVehicularPolicy,
                        idCardCount = it.idCardCount,
                        policies = it.policies.map { policy ->
                            PoliciesData.Policy(
                                displayName = policy?.displayName,
                                idCards = policy?.idCards?.map { idCard ->
                                    PoliciesData.Policy.IdCard(
                                        adotCode = idCard?.adotCode,
                                        cardType = idCard?.cardType?.let { cardType ->
                                            PoliciesData.Policy.IdCard.Type.valueOf(cardType.rawValue)
                                        },
                                        excludedDrivers = idCard?.excludedDrivers,
                                        insuredVehicle = idCard?.insuredVehicle?.let { vehicle ->
                                            PoliciesData.Policy.IdCard.InsuredVehicle(
                                                idNumber = vehicle.idNumber,
                                                idType = vehicle.idType?.let { idType ->
                                                    PoliciesData.Policy.IdCard.InsuredVehicle.VehicleIdType.valueOf(
                                                        idType.rawValue
                                                    )
                                                },
                                                make = vehicle.make,
                                                model = vehicle.model,
                                                year = vehicle.year,
                                            )
                                        },
                                        issuingCompany = idCard?.issuingCompany?.let { company ->
                                            PoliciesData.Policy.IdCard.IssuingCompany(
                                                issuingCompanyAddress = company.issuingCompanyAddress?.let { address ->
                                                    PoliciesData.Policy.IdCard.Address(
                                                        addressLine1 = address.addressLine1,
                                                        addressLine2 = address.addressLine2,
                                                        addressLine3 = address.addressLine3,
                                                        city = address.city,
                                                        state = address.state,
                                                        zipCode = address.zipCode
                                                    )
                                                },
                                                issuingCompanyName = company.issuingCompanyName,
                                                issuingCompanyPhoneNumber = company.issuingCompanyPhoneNumber
                                            )
                                        },
                                        metaData = idCard?.metaData?.let { metaData ->
                                            PoliciesData.Policy.IdCard.MetaData(
                                                additionalInformation = metaData.additionalInformation,
                                                bodilyInjuryCoverage = metaData.bodilyInjuryCoverage,
                                                companyInsuranceCode = metaData.companyInsuranceCode,
                                                insuranceCompanyName = metaData.insuranceCompanyName,
                                                lawMessage = metaData.lawMessage,
                                                libertyMutualCompanyCode = metaData.libertyMutualCompanyCode,
                                                personalInjuryAndPropertyDamageCoverage = metaData.personalInjuryAndPropertyDamageCoverage,
                                                serviceOfficeAddress = metaData.serviceOfficeAddress?.let { address ->
                                                    PoliciesData.Policy.IdCard.Address(
                                                        addressLine1 = address.addressLine1,
                                                        addressLine2 = address.addressLine2,
                                                        addressLine3 = address.addressLine3,
                                                        city = address.city,
                                                        state = address.state,
                                                        zipCode = address.zipCode
                                                    )
                                                },
                                                stateDisclosure = metaData.stateDisclosure
                                            )
                                        },
                                        namedInsureds = idCard?.namedInsureds?.let { namedInsureds ->
                                            PoliciesData.Policy.IdCard.NamedInsureds(
                                                address = namedInsureds.address?.let { address ->
                                                    PoliciesData.Policy.IdCard.Address(
                                                        addressLine1 = address.addressLine1,
                                                        addressLine2 = address.addressLine2,
                                                        addressLine3 = address.addressLine3,
                                                        city = address.city,
                                                        state = address.state,
                                                        zipCode = address.zipCode
                                                    )
                                                },
                                                fullName = namedInsureds.fullName
                                            )
                                        },
                                        pdfIdCardContents = idCard?.pdfIdCardContents,
                                        policyEffectiveDate = idCard?.policyEffectiveDate,
                                        policyExpirationDate = idCard?.policyExpirationDate,
                                        policyNumber = idCard?.policyNumber,
                                        ratedDrivers = idCard?.ratedDrivers,
                                        shouldDisplayDownloadBtn = idCard?.shouldDisplayDownloadBtn ?: false,
                                        uniqueId = idCard?.uniqueId
                                    )
                                }.orEmpty(),
                                isVehicular = policy?.isVehicular ?: false,
                                policyLineOfBusiness = policy?.policyLineOfBusiness,
                                policyNumber = policy?.policyNumber,
                                policyType = policy?.policyType,
                                viewDocumentsURL = policy?.viewDocumentsURL,
                                policyOverviewURL = policy?.policyOverviewURL
                            )

                        }
                    )
                )
            )
        }
        // The JSON is written before the status changes, so observers reacting to
        // UPDATE_SUCCESSFUL read the new cache.
        sharedPreferencesRepo.setCachedPolicies(policiesJson)

        // This is reached for both a real summary and a null one, so it reports success whenever
        // the write returns.
        updateStatus = UpdateStatus.UPDATE_SUCCESSFUL
        updatesFlow.emit(UpdateStatus.UPDATE_SUCCESSFUL)
    }
}
