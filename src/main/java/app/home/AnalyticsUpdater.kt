/*
 * Suspends while the view model's analytics repository fetches analytics data.
 */
package app.home

class AnalyticsUpdater(private val viewModel: HomeViewModel) {
    suspend fun update() {
        viewModel.analyticsRepo.fetchAnalyticsData()
    }
}
