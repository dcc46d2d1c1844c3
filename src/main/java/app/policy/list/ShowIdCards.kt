package app.policy.list

import app.command.NavigateWithAction
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.presentation.idcardlist.IdCardListDisplayStyle

/**
 * The ID-cards button of a policy row: a single card opens its details (the New York layout for
 * NY cards), several cards open the ID card list.
 */
fun ShowIdCards(idCards: List<PoliciesData.Policy.IdCard>): NavigateWithAction {
    val card = idCards.singleOrNull()
    val uniqueId = card?.uniqueId
    return NavigateWithAction(
        when {
            card == null || uniqueId == null -> IdCardListAction(IdCardListDisplayStyle.Home)
            card.cardType == PoliciesData.Policy.IdCard.Type.NY -> NyIdCardDetailAction(uniqueId)
            else -> IdCardDetailAction(uniqueId)
        },
    )
}
