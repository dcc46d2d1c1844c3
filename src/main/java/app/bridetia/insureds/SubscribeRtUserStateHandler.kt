package app.bridetia.insureds

class SubscribeRtUserStateHandler(
    private val viewModel: RTInsuredsViewModel,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the user-state flow keeps emitting.
        viewModel.rtUserStateRepo.rtUserStateFlow().collect(
            RtUserStateCollector(
                viewModel = viewModel,
            )
        )
    }
}
