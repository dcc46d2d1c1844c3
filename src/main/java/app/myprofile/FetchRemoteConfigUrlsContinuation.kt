/*
 * On each remote config emission, copies the change address, account info, paperless and
 * notifications URLs from the targeted app URLs into the view model. It then rebuilds the four
 * profile menu buttons and posts UpdateNone to commands. The URL fields are assigned before the
 * menu is built, so both come from the same emission. Each button gets a new action object
 * wrapping the same view model.
 */
package app.myprofile

import app.menu.MenuItem2
import app.menu.UpdateNone
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FetchRemoteConfigUrlsContinuation(private val viewModel: MyProfileViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    /**
     * Suspends for as long as the remote config flow keeps emitting, repeating the whole update on
     * every value.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Unit =
        viewModel.remoteConfigRepo.getRemoteConfig().collect {
            with(viewModel) {
                val result = it.targetedAppUrls
                changeAddressUrls = result.changeAddressURL
                accountInfoUrls = result.accountInfoURL
                paperlessUrls = result.paperlessOptionsURL
                notificationsUrls = result.notificationsAlertsURL
                // The menu order is fixed: change address, account info, paperless, then
                // notifications.
                menuItems = listOf(
                    MenuItem2.Button(
                        title = getString(R.string.my_profile_change_address),
                        onClick = ChangeAddressClickAction(this)::invoke,
                    ),
                    MenuItem2.Button(
                        title = getString(R.string.my_profile_account_information),
                        onClick = AccountInfoClickAction(this)::invoke,
                    ),
                    MenuItem2.Button(
                        title = getString(R.string.my_profile_paperless_options),
                        onClick = PaperlessClickAction(this)::invoke,
                    ),
                    MenuItem2.Button(
                        title = getString(R.string.my_profile_notifications_alerts),
                        onClick = NotificationsClickAction(this)::invoke
                    ),
                )
                // Posted only after the URLs and menu are replaced, once per emission.
                commands.value = UpdateNone.instance
            }
        }
}
