/*
 * Reloads resource summaries through the view model's summary repository when invoked.
 */
package webview

internal class ReloadListenerContinuation(private val viewModel: WebViewContainerViewModel) {
    suspend operator fun invoke() = viewModel.resourcesSummaryRepo.loadSummaries()
}
