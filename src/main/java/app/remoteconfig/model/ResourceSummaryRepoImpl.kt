/*
 * Fetches settings through ApiService on the given dispatcher and turns the resourceSummary
 * payload into one list of summary cards, with each row type mapped to its own card class. The
 * result is cached in cachedSummaries and pushed to summariesFlow, so callers can read the last
 * result or collect updates. loadSummaries fills both, and refresh clears both to null until
 * loadSummaries runs again. Cards are gathered in a fixed type order and then stably sorted by
 * sortOrder through SummaryItemComparator.
 */
package app.remoteconfig.model

import app.data.ApiService
import app.data.Success
import app.payload.PaymentStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.remoteconfig.model.ItemTitleSelector
import app.remoteconfig.model.FontResourceMapper

class ResourceSummaryRepoImpl(
    private val graphQLClient: ApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : SummaryRepository {
    /**
     * Holds the last mapped list. It is null before the first load, after refresh, or when a
     * successful response had no resourceSummary, and a non-Success response leaves it unchanged.
     */
    private var cachedSummaries: List<ResourceItem>? = null
    /**
     * Mirrors cachedSummaries for collectors. It starts at null and is set only by loadSummaries
     * and refresh.
     */
    private val summaryFlow = MutableStateFlow<List<ResourceItem>?>(null)

    override val summaries: List<ResourceItem>?
        get() = cachedSummaries

    /**
     * Exposed as a read-only StateFlow, so only this class can emit into it.
     */
    override val summariesFlow: StateFlow<List<ResourceItem>?>
        get() = summaryFlow

    /**
     * Returns the same list it stores and emits. A non-Success response returns null early,
     * skipping both the cache update and the emit, so the previous list and flow value stay in
     * place.
     */
    override suspend fun loadSummaries(): List<ResourceItem>? = withContext(ioDispatcher) {
        cachedSummaries = when (val response = graphQLClient.fetchSettings()) {
            is Success -> {
                // A Success with null data or a null resourceSummary yields null, which is cached
                // and emitted like any other result.
                val resourceSummary = response.data?.resourceSummary
                if (resourceSummary != null) {
                    // Cards are concatenated as claim, billing, billing overview, e-sign, live
                    // content, policy mismatch, cross-sell, then up-sell. Because sortedWith is
                    // stable, this order only breaks ties in sortOrder. For example, a claim card
                    // at 2 and a billing card at 1 sort with billing first, but if both are at 0
                    // the claim card stays first.
                    buildList {
                        // Up-sell cards are left out while cross-sell cards are present.
                        val summaryData = resourceSummary
                        // With 2 cross-sell rows and 3 up-sell rows, the result holds 2 cross-sell
                        // cards and no up-sell cards. With 0 cross-sell rows, all 3 up-sell rows
                        // are mapped.
                        val upSellRows =
                            if (resourceSummary.crossSellSummary.isNotEmpty()) {
                                emptyList()
                            } else {
                                resourceSummary.upSellSummary
                            }

                        val claimSummaries =
                            summaryData.claimSummary.map { claimSummaryRow ->
                                with(claimSummaryRow) {
                                    // Every card copies its title, analytics id and targeted URL
                                    // from the row's optional action, so a row without an action
                                    // yields a card with all three set to null.
                                    ClaimSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        onViewElementId,
                                        summaryPosition,
                                        policyType,
                                        claimNumber,
                                        dateOfIncident,
                                        lossCause,
                                    )
                                }
                            }

                        val billingSummaries =
                            summaryData.billingSummary.mapNotNull { billingSummaryRow ->
                                with(billingSummaryRow) {
                                    // Rows whose status is PaymentStatus.UNKNOWN__ become null and
                                    // are dropped by mapNotNull, so there can be fewer billing
                                    // cards than billing rows.
                                    if (paymentStatus != PaymentStatus.UNKNOWN__) {
                                        BillingSummary(
                                            action?.title,
                                            action?.analyticsElementId,
                                            action?.targetedURL,
                                            headerTitle,
                                            onViewElementId,
                                            summaryPosition,
                                            bodyText,
                                            policyType,
                                            paymentDueAmount,
                                            paymentStatus,
                                        )
                                    } else {
                                        null
                                    }
                                }
                            }

                        val billingTabOverviewSummaries =
                            summaryData.billingTabOverviewSummary.map { billingTabOverviewSummaryRow ->
                                with(billingTabOverviewSummaryRow) {
                                    // The body tokens are used twice. Each token passes through
                                    // ItemTitleSelector, and the String results are joined with no
                                    // separator into plain body text. Each token also becomes a
                                    // TextToken whose font is resolved to a resource id by
                                    // FontResourceMapper.
                                    BillingOverviewSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        onViewElementId,
                                        headerTitle,
                                        summaryPosition,
                                        bodyText.joinToString("") { ItemTitleSelector.INSTANCE.invoke(it) as String },
                                        bodyText.map { token ->
                                            TextToken(
                                                token.text,
                                                FontResourceMapper.fontResourceId(token.font),
                                            )
                                        },
                                    )
                                }
                            }

                        // The e-sign, live content and policy mismatch rows each map to exactly
                        // one card, with no filtering.
                        val eSignSummaries =
                            summaryData.eSignSummary.map { eSignSummaryRow ->
                                with(eSignSummaryRow) {
                                    ESignSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        onViewElementId,
                                        summaryPosition,
                                        bodyText,
                                        sessionCount,
                                        shouldDisplayDocusignCard,
                                    )
                                }
                            }

                        val liveContentSummaries =
                            summaryData.liveContentSummary.map { liveContentSummaryRow ->
                                with(liveContentSummaryRow) {
                                    LiveContentSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        summaryPosition,
                                        onViewElementId,
                                        bodyText,
                                    )
                                }
                            }

                        val policyMismatchSummaries =
                            summaryData.policyMismatchSummary.map { policyMismatchSummaryRow ->
                                with(policyMismatchSummaryRow) {
                                    PolicyMismatchSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        onViewElementId,
                                        summaryPosition,
                                        bodyText,
                                        policyType,
                                    )
                                }
                            }

                        val crossSellSummaries =
                            summaryData.crossSellSummary.map { crossSellSummaryRow ->
                                with(crossSellSummaryRow) {
                                    // Null entries in textTokens are skipped before mapping, so
                                    // the TextToken list can be shorter than the source list.
                                    CrossSellSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        onViewElementId,
                                        summaryPosition,
                                        disclaimerTexts,
                                        policyType,
                                        textTokens.filterNotNull().map { textToken ->
                                            TextToken(
                                                textToken.text,
                                                FontResourceMapper.fontResourceId(textToken.font),
                                            )
                                        },
                                    )
                                }
                            }

                        // This maps upSellRows rather than the raw up-sell list, so the cross-sell
                        // rule above applies here.
                        val upSellSummaries =
                            upSellRows.map { upSellSummaryRow ->
                                with(upSellSummaryRow) {
                                    UpSellSummary(
                                        action?.title,
                                        action?.analyticsElementId,
                                        action?.targetedURL,
                                        headerTitle,
                                        onViewElementId,
                                        summaryPosition,
                                        bodyText,
                                        upSellType,
                                    )
                                }
                            }

                        // Add in order of priority, SortOrder will override.
                        addAll(
                            claimSummaries
                                .plus(billingSummaries)
                                .plus(billingTabOverviewSummaries)
                                .plus(eSignSummaries)
                                .plus(liveContentSummaries)
                                .plus(policyMismatchSummaries)
                                .plus(crossSellSummaries)
                                .plus(upSellSummaries),
                        )
                    }.sortedWith(SummaryItemComparator)
                } else {
                    null
                }
            }

            else -> return@withContext null
        }
        // StateFlow ignores a value equal to its current one, so loading an equal list again does
        // not notify collectors a second time.
        summaryFlow.emit(cachedSummaries)
        // Returns the value just stored, which is null when resourceSummary was absent.
        cachedSummaries
    }

    /**
     * Clears the cache and the flow without fetching. summaries stays null until a later
     * loadSummaries gets a Success with a resourceSummary.
     */
    override suspend fun refresh() {
        cachedSummaries = null
        // If the flow already holds null, collectors are not notified again.
        summaryFlow.emit(cachedSummaries)
    }
}

/**
 * Orders cards by ascending sortOrder. compareValues avoids the sign error that subtraction would
 * give for extreme values: for example, Int.MIN_VALUE minus 1 wraps to Int.MAX_VALUE and would
 * wrongly sort the minimum last.
 */
private object SummaryItemComparator : Comparator<ResourceItem> {
    override fun compare(
        a: ResourceItem,
        b: ResourceItem,
    ): Int = compareValues(a.sortOrder, b.sortOrder)
}
