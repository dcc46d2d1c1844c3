/*
 * Feeds the user-state repository's flow into a collector that turns states into navigation,
 * suspending while that flow emits.
 */
package app.bridetia.insureds

class SubscribeRtUserStateHandler(
    private val viewModel: RTInsuredsViewModel,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.rtUserStateRepo.stateFlow.collect(
            RtUserStateCollector(
                viewModel = viewModel,
            )
        )
    }
}
