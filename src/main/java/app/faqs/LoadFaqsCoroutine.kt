package app.faqs

import app.menu.UpdateNone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The FAQ load the view model launches (and RetryFaqsAction relaunches): fetches the FAQs for the
 * user's trending-score A/B group through the repository, rebuilds the rows from them and asks the
 * menu to redraw the whole list. The spinner shows while the fetch runs.
 */
class LoadFaqsCoroutine(
    private val viewModel: FaqsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadAndReturn {
            viewModel.faqsRepo.handle(FaqsViewModel.getPerfScoreGroup(viewModel))
        }
        FaqsViewModel.buildItems(viewModel)
        viewModel.commands.value = UpdateNone.instance
    }
}
