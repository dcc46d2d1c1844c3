/*
 * FetchRemoteConfigUrls is a suspend lambda object that forwards to fetchRemoteConfigUrls. That
 * function collects the remote config and, on each emission, copies four targeted app URLs onto
 * the view model. It then builds a five-entry menu and posts UpdateNone to commands. The URL
 * fields are assigned before the menu is built because three of the MenuButtons entries read them.
 */
package app.myaccount

import buttons.MenuButtons
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import app.menu.MenuItem2 as MenuItem
import app.menu.UpdateNone
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs fetchRemoteConfigUrls in the view model's scope (MyAccountSettingsViewModel's constructor). */
class FetchRemoteConfigUrls(private val viewModel: MyAccountSettingsViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope argument is ignored, and the call returns only when the collect in
     * fetchRemoteConfigUrls returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchRemoteConfigUrls()
}

// Rebuilds the settings menu each time the remote config emits.
suspend fun MyAccountSettingsViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.getRemoteConfig().collect {
        supportUrls = it.targetedAppUrls.privacyPolicyURL
        profileUrls = it.targetedAppUrls.termsOfUseURL
        legalUrls = it.targetedAppUrls.licenseAgreementURL
        faqUrls = it.targetedAppUrls.faqURL

        // The whole list is replaced on each emission rather than edited, so entries never pile
        // up.
        menuItems = listOf(
            MenuItem.Button(getString(R.string.settings_my_profile), R.drawable.ic_my_account) {
                // The click lambda builds a new handler with the view model each time it runs.
                ProfileNavHandler(this).invoke()
            },
            MenuButtons.supportButton(
                resourceClient,
                url = supportUrls,
                onClick = ::launchExternalBrowser,
                onAnalyticsData = ::sendAnalyticsEvent,
                onErrorAlertData = ::sendErrorAlert,
            ),
            MenuButtons.legalButton(
                resourceClient,
                url = legalUrls,
                onClick = ::launchExternalBrowser,
                onAnalyticsData = ::sendAnalyticsEvent,
                onErrorAlertData = ::sendErrorAlert,
            ),
            MenuButtons.profileButton(
                resourceClient,
                url = profileUrls,
                onClick = ::launchExternalBrowser,
                onAnalyticsData = ::sendAnalyticsEvent,
                onErrorAlertData = ::sendErrorAlert,
            ),
            MenuItem.Button(getString(R.string.settings_faqs), R.drawable.ic_question_mark) {
                FaqClickHandler(this).invoke()
            }
        )
        // Posted only after menuItems has been reassigned, so anything reacting to commands reads
        // the finished menu.
        commands.value = UpdateNone.instance
    }
}
