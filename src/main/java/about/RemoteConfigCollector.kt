/*
 * Rebuilds the About screen's menu from each remote config it receives. It stores the privacy,
 * terms and license URLs on the view model, builds one link item per URL with callbacks bound to
 * that view model, and adds a version line. It then replaces the view model's items and posts
 * UpdateNone to its commands.
 */
package about

import app.links.LinkMenuItems
import app.menu.MenuItem2
import app.menu.UpdateNone
import app.utils.TelematicsConfig
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedAppUrls
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigCollector(private val viewModel: AboutViewModel): FlowCollector<RemoteConfig> {
    /**
     * Runs once per emitted config, and each run replaces items wholesale rather than merging with
     * the previous list.
     */
    override suspend fun emit(value: RemoteConfig) {

        with(viewModel) {
            val targetedAppUrls: TargetedAppUrls = value.targetedAppUrls
            // The URLs are stored first because the license and terms items below read them back
            // from these fields.
            viewModel.firstUrls = targetedAppUrls.privacyPolicyURL
            viewModel.secondUrls = targetedAppUrls.termsOfUseURL
            viewModel.thirdUrls = targetedAppUrls.licenseAgreementURL
            // The list order sets the display order: privacy, license, terms, then the version
            // text. Each link item gets its own index, click and link callback built on the view
            // model.
            val appUrls = listOf(
                LinkMenuItems.createPrivacyItem(commands,
                    targetedAppUrls.privacyPolicyURL,
                    AboutIndexLambdaTwo(
                        this
                    ) as (Any?) -> Any?,
                    AboutClickLambdaTwo(
                        this
                    ) as (Any?) -> Any?,
                    AboutLinkLambdaTwo(
                        this
                    ) as (Any?) -> Any?
                ),

                LinkMenuItems.createLicenseItem(commands,
                    viewModel.thirdUrls,
                    AboutIndexLambda(
                        this
                    ) as (Any?) -> Any?,
                    AboutClickLambda(
                        this
                    ) as (Any?) -> Any?,
                    AboutLinkLambda(
                        this
                    ) as (Any?) -> Any?
                ),

                LinkMenuItems.createTermsItem(commands,
                    viewModel.secondUrls,
                    AboutIndexLambdaThree(
                        this
                    ) as (Any?) -> Any?,
                    AboutClickLambdaThree(
                        this
                    ) as (Any?) -> Any?,
                    AboutLinkLambdaThree(
                        this
                    ) as (Any?) -> Any?
                ),

                MenuItem2.AppVersionText(
                    versionNumber = viewModel.getString(
                        R.string.settings_version_number,
                        "7.11.0"
                    )
                )
            )

            val telematicsConfig = TelematicsConfig.instance
            // Items is assigned before the command is posted, so anything that reads items when
            // commands changes sees the new list.
            items = appUrls
            commands.value = UpdateNone.instance
        }

    }
}
