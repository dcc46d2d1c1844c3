package app.dashboard

import app.command.NavigateWithAction
import app.policy.list.IdCardListAction
import com.calnoto.consumer.presentation.idcard.common.IdCardDetailDisplayStyle
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The registration screen's ID-cards row (IdCardsButtonHandler): with a single cached card its
 * details open, otherwise the ID card list, both in the logged-out style.
 */
class ButtonClickCoroutine(private val viewModel: BaseRegistrationViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uniqueId = viewModel.registrationStatus.getIdCards().orEmpty().singleOrNull()?.uniqueId
        viewModel.commands.value = NavigateWithAction(
            if (uniqueId == null) {
                IdCardListAction(IdCardListDisplayStyle.LoggedOut)
            } else {
                IdCardDetailAction(IdCardDetailDisplayStyle.LoggedOut, uniqueId, null)
            },
        )
    }
}
