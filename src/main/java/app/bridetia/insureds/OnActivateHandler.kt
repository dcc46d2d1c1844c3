package app.bridetia.insureds

class OnActivateHandler(
    private val viewModel: RTInsuredsViewModel,
) {
    suspend operator fun invoke() {
        // Skips the call while a registration is in flight, so repeated taps register only once.
        if(!viewModel.selectionPending) {
            viewModel.selectionPending = true
            viewModel.rtActivationRepo.register(
                operatorId = viewModel.operatorId,
            )
            // Not reset if register throws, which leaves further activation blocked.
            viewModel.selectionPending = false
        }
    }
}
