package app.bridetia.insureds

class SubscribeValidateErrorHandler(
    private val viewModel: RTInsuredsViewModel,
) {
    suspend operator fun invoke() {
        // Every activation failure reaches the collector below until the flow ends.
        viewModel.rtActivationRepo.observeFailures().collect(
            ValidateErrorCollector(
                viewModel = viewModel,
            )
        )
    }
}
