package buttons

import app.command.ShowErrorDialog
import app.menu.MenuItem2
import app.resources.ResourceProvider
import app.tracking2.MenuElement
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * The side menu's link rows (privacy policy, license agreement, terms of use): a click is tracked,
 * then opens the row's remote-config URL, or shows an error when the config has none.
 */
object MenuButtons {
    @JvmStatic
    fun supportButton(resources: ResourceProvider, url: TargetedUrls?, onClick: (TargetedUrls) -> Unit, onAnalyticsData: (MenuElement) -> Unit, onErrorAlertData: (ShowErrorDialog) -> Unit): MenuItem2 =
        linkButton(resources, R.string.settings_privacy_policy, MenuElement.PRIVACY_POLICY_BUTTON, url, onClick, onAnalyticsData, onErrorAlertData)

    @JvmStatic
    fun legalButton(resources: ResourceProvider, url: TargetedUrls?, onClick: (TargetedUrls) -> Unit, onAnalyticsData: (MenuElement) -> Unit, onErrorAlertData: (ShowErrorDialog) -> Unit): MenuItem2 =
        linkButton(resources, R.string.settings_license_agreement, MenuElement.LICENSE_AGREEMENT_BUTTON, url, onClick, onAnalyticsData, onErrorAlertData)

    @JvmStatic
    fun profileButton(resources: ResourceProvider, url: TargetedUrls?, onClick: (TargetedUrls) -> Unit, onAnalyticsData: (MenuElement) -> Unit, onErrorAlertData: (ShowErrorDialog) -> Unit): MenuItem2 =
        linkButton(resources, R.string.rt_settings_terms_of_use, MenuElement.TERMS_OF_USE_BUTTON, url, onClick, onAnalyticsData, onErrorAlertData)

    private fun linkButton(
        resources: ResourceProvider,
        title: Int,
        element: MenuElement,
        url: TargetedUrls?,
        onClick: (TargetedUrls) -> Unit,
        onAnalyticsData: (MenuElement) -> Unit,
        onErrorAlertData: (ShowErrorDialog) -> Unit,
    ): MenuItem2 = MenuItem2.Button(title = resources.getString(title)) {
        onAnalyticsData(element)
        if (url != null) {
            onClick(url)
        } else {
            onErrorAlertData(
                ShowErrorDialog(
                    resources.getString(R.string.general_error_title),
                    resources.getString(R.string.error_try_again_later_message),
                    ShowErrorDialog.Action(resources.getString(R.string.all_button_ok), null),
                    null, true, 8,
                ),
            )
        }
    }
}
