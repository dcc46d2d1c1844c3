/*
 * Turns the repository's ID cards into list items. Null cards are dropped, and NY cards are
 * removed when the user is not authenticated. Each remaining card becomes an item holding its
 * vehicle year, make and model, a formatted policy number string, its unique id and a click
 * action. Missing fields become empty strings, and a null card list yields an empty list.
 */
package app.idcardlist

import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.policyinformation.PoliciesData

suspend fun IdCardListViewModel.getIdCardList(): List<IdCardListItem> {
    return policiesRepo.getIdCards()?.let { cards ->
        cards.authorizeShowIdCard(this).map { card ->
            val vehicle = card.insuredVehicle
            IdCardListItem(
                vehicle?.year ?: "",
                vehicle?.make ?: "",
                vehicle?.model ?: "",
                resourceClient.getString(R.string.id_card_list_policy_number, card.policyNumber ?: ""),
                card.uniqueId ?: "",
                IdCardItemClickAction(this, card)
            )
        }
    } ?: emptyList()
}

// NY cards are only shown to authenticated users
private fun List<PoliciesData.Policy.IdCard?>.authorizeShowIdCard(
    viewModel: IdCardListViewModel
): List<PoliciesData.Policy.IdCard> {
    val list = this.filterNotNull()
    if (!viewModel.displayStyle.isUserAuthenticated) {
        return list.filter { idCard -> idCard.cardType != PoliciesData.Policy.IdCard.Type.NY }
    }
    return list
}
