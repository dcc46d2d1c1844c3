/*
 * Loads card items on the IO dispatcher and posts them as an adapter update; an empty list posts
 * NavigateBack only when deepLink is null.
 */
package app.idcardlist

import app.command.NavigateBack
import kotlinx.coroutines.withContext

suspend fun IdCardListViewModel.generateIdCardListItems() {
    val idCardListItems = withContext(ioDispatcher) { getIdCardList() }

    if (idCardListItems.isNotEmpty()) {
        commands.value = UpdateIdCardListAdapter(idCardListItems)
    } else if (deepLink == null) {
        commands.value = NavigateBack
    }
}
