/*
 * Reacts to each user state emitted by the repository's state flow. For the four restricted states
 * it reports the user's state only if the user is logged in. ACCOUNT_LOCKED and JUST_TERMINATED
 * set the events to Idle, and JUST_TERMINATED is first stored as TERMINATED. Every emission ends
 * with a bottom-nav update.
 */
package app.main

import action.Idle
import action.RespondToAppUserState
import app.auth.state.RtUserState

class RtUserStateCollector(private val mainViewModel: MainViewModel) {

    suspend fun subscribeToRTUserStateListener() {
        mainViewModel.rtUserStateRepo.getStateFlow().collect {
            when (it) {
                RtUserState.NO_RT,
                RtUserState.NEEDS_INSURED_SELECTION,
                RtUserState.INCOMPATIBLE_DEVICE,
                RtUserState.UNAUTHORIZED -> {
                    // A logged-out user gets no loading decrement and no event for these states.
                    // The state in the event is read again from the repository rather than taken
                    // from the emitted value.
                    if (mainViewModel.isLoggedIn()) {
                        mainViewModel.decrementLoading()
                        mainViewModel.events.value =
                            RespondToAppUserState(
                                AppUserState(
                                    mainViewModel.loginRepo.currentUser(),
                                    mainViewModel.rtUserStateRepo.getState()
                                )
                            )
                    }
                }
                RtUserState.ACCOUNT_LOCKED -> mainViewModel.events.value = Idle.instance
                RtUserState.JUST_TERMINATED -> {
                    mainViewModel.rtUserStateRepo.setState(RtUserState.TERMINATED)
                    mainViewModel.events.value = Idle.instance
                }
                else -> {}
            }
            // Runs after every emission, including the states that the empty else branch ignores.
            mainViewModel.updateBottomNav()
        }
    }
}
