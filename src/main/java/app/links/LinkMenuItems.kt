package app.links

import app.command.Command
import app.command.CommandLiveEvent
import app.command.NavigateTargetedAppUrl
import app.menu.MenuItem2
import app.tracking2.MenuElement
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * The settings menu's legal link rows. A tap is tracked, then the row's remote-config URL opens
 * and its load is recorded; with no URL in the config the tap is only tracked.
 */
object LinkMenuItems {
    @JvmStatic
    fun createPrivacyItem(commands: CommandLiveEvent<Command>, urls: TargetedUrls?, getString: (Any?) -> Any?, onTrack: (Any?) -> Any?, onOpenUrl: (Any?) -> Any?): MenuItem2 =
        linkItem(commands, urls, getString(R.string.settings_privacy_policy) as String, MenuElement.PRIVACY_POLICY_BUTTON, onTrack, onOpenUrl)

    @JvmStatic
    fun createTermsItem(commands: CommandLiveEvent<Command>, urls: TargetedUrls?, getString: (Any?) -> Any?, onTrack: (Any?) -> Any?, onOpenUrl: (Any?) -> Any?): MenuItem2 =
        linkItem(commands, urls, getString(R.string.rt_settings_terms_of_use) as String, MenuElement.TERMS_OF_USE_BUTTON, onTrack, onOpenUrl)

    @JvmStatic
    fun createLicenseItem(commands: CommandLiveEvent<Command>, urls: TargetedUrls?, getString: (Any?) -> Any?, onTrack: (Any?) -> Any?, onOpenUrl: (Any?) -> Any?): MenuItem2 =
        linkItem(commands, urls, getString(R.string.settings_license_agreement) as String, MenuElement.LICENSE_AGREEMENT_BUTTON, onTrack, onOpenUrl)

    private fun linkItem(commands: CommandLiveEvent<Command>, urls: TargetedUrls?, title: String, element: MenuElement, onTrack: (Any?) -> Any?, onOpenUrl: (Any?) -> Any?): MenuItem2 =
        MenuItem2.Button(title = title) {
            onTrack(element)
            if (urls != null) {
                commands.value = NavigateTargetedAppUrl(urls)
                onOpenUrl(urls.pattern)
            }
        }
}
