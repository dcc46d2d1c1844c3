/*
 * Registers the selected operator with the activation repository, skipping the call while the view
 * model's loading flag is set and holding that flag during it.
 */
package app.bridetia.insureds

class OnActivateHandler(
    private val viewModel: RTInsuredsViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if(!viewModel.isLoading) {
            viewModel.isLoading = true
            viewModel.rtActivationRepo.register(
                viewModel.selectedOperatorId,
            )
            viewModel.isLoading = false
        }
    }
}
