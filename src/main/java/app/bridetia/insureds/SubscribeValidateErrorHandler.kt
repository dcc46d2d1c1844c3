/*
 * Feeds activation failures from the repository into a collector that switches the screen to its
 * empty state, suspending while collection runs.
 */
package app.bridetia.insureds

class SubscribeValidateErrorHandler(
    private val viewModel: RTInsuredsViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.rtActivationRepo.observeFailures().collect(
            ValidateErrorCollector(
                viewModel = viewModel,
            )
        )
    }
}
