/*
 * Feeds every resource summary emission to ResourceSummaryCollector, suspending while the flow is
 * collected.
 */
package app.billing

suspend fun fetchResourceSummary(viewModel: BillingViewModel) {
    viewModel.resourcesSummaryRepo
        .summariesFlow
        .collect(ResourceSummaryCollector(viewModel))
}
