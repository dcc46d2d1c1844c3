/*
 * Keeps the user profile in a StateFlow backed by a JSON copy stored in preferences. The flow
 * starts from the cached copy at construction. Syncing fetches the profile through the API
 * service, stores it as JSON and emits it, or re-emits the cached copy on failure. Changing the
 * paperless setting needs a cached profile with paperless preferences, and it refetches only when
 * the server reports success. Clearing empties both the cache and the flow.
 */
package app.userprofile

import app.data.ApiService
import app.data.Failed
import app.data.Success
import app.graphql.queries.UpdatePaperlessPreferenceQuery
import app.graphql.queries.UserProfileQuery
import app.payload.PaperlessChoice
import com.squareup.moshi.Moshi
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.userprofile.CachedUserProfile
import com.calnoto.consumer.data.userprofile.UserProfile
import kotlinx.coroutines.withContext
import app.prefs.PreferencesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserProfileRepoImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: ApiService,
    private val sharedPreferencesRepo: PreferencesRepository,
    moshi: Moshi
) : UserProfileRepository {

    /**
     * The same adapter writes the CachedUserProfile wrapper and reads it back, so both sides share
     * one JSON shape.
     */
    private val profileAdapter = moshi.adapter(CachedUserProfile::class.java)

    /**
     * This must stay below profileAdapter, because property initializers run in declaration order
     * and loadCachedProfile uses the adapter; it is null when nothing is stored.
     */
    private val profileState = MutableStateFlow(
        loadCachedProfile()?.userProfileData
    )

    private val userProfileFlow: StateFlow<UserProfile?> = profileState.asStateFlow()

    override fun observeUserProfile(): StateFlow<UserProfile?> = userProfileFlow

    override suspend fun clearUserProfile() {

        withContext(ioDispatcher) {

            // The stored copy is removed before null is emitted, so a later cache read cannot
            // bring the cleared profile back.
            sharedPreferencesRepo.setCachedUserProfile(null)
            profileState.emit(null)
        }
    }

    override suspend fun syncUserProfile() {

        withContext(ioDispatcher) { fetchAndCacheUserProfile() }
    }

    override suspend fun setSyncEnabled(enabled: Boolean) {
        // This reads the cache, not profileState, so with no cached profile or no paperless
        // preferences nothing is sent and nothing is logged.
        val cachedProfile = loadCachedProfile()
        cachedProfile?.userProfileData?.paperlessPreferences?.let { prefs ->
            val paperlessChoice = if (enabled) {
                PaperlessChoice.ENROLL_PAPERLESS
            } else {
                PaperlessChoice.CONTINUE_TO_MAIL_DOCUMENTS
            }
            val result = graphQLClient.updatePolicy(paperlessChoice, prefs)
            when (result) {
                is Success -> {
                    // If the data is null or successIndicator is false or null, there is no
                    // refresh and no log.
                    if ((result.data as UpdatePaperlessPreferenceQuery.Data?)?.updatePaperlessPreference?.successIndicator == true) {
                        fetchAndCacheUserProfile()
                    }
                }
                is Failed -> {
                    LOG.app.e("updating paperless preference failed")
                }
            }
        }
    }

    private suspend fun fetchAndCacheUserProfile() {
        val result = graphQLClient.fetchProfile()
        when (result) {
            is Success -> {
                (result.data as UserProfileQuery.UserProfileData?)?.userprofile?.let {
                    // Missing text fields become empty strings, a missing showPaperlessModal
                    // becomes false, and paperlessPreferences may stay null.
                    UserProfile(
                        emailAddress = it.emailAddress ?: "",
                        firstName = it.firstName ?: "",
                        greeting = it.greeting ?: "",
                        lastName = it.lastName ?: "",
                        phone = it.phone ?: "",
                        showPaperlessModal = it.showPaperlessModal ?: false,
                        paperlessPreferences = it.paperlessPreferences
                    )
                }?.let { profile ->

                    val profileJson = profileAdapter.toJson(CachedUserProfile(profile))
                    // The cache is written before the emit, so a later loadCachedProfile returns
                    // the profile that observers just received.
                    sharedPreferencesRepo.setCachedUserProfile(profileJson)

                    profileState.emit(profile)
                }

            }
            is Failed -> {
                LOG.app.e("user profile retrieval failed")
                // Fall back to the last cached profile
                loadCachedProfile()?.let {
                    // If nothing is cached, the flow keeps its current value.
                    profileState.emit(it.userProfileData)
                }
            }
        }
    }

    private fun loadCachedProfile(): CachedUserProfile? {
        // This returns null when no JSON is stored.
        return sharedPreferencesRepo.getCachedUserProfile2()?.let {
            profileAdapter.fromJson(it)
        }
    }
}
