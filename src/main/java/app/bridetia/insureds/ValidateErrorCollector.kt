/*
 * Reacts to every activation failure the same way: the reason is ignored and the commands value
 * becomes the empty-insureds state.
 */
package app.bridetia.insureds

import app.bridetia.telematics.ActivationFailureReason
import kotlinx.coroutines.flow.FlowCollector

class ValidateErrorCollector(
    private val viewModel: RTInsuredsViewModel,
) : FlowCollector<ActivationFailureReason> {
    override suspend fun emit(value: ActivationFailureReason) {
        viewModel.commands.value = EmptyInsuredsState.INSTANCE
    }
}
