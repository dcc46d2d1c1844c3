package about

import app.links.AppUrls
import app.links.AppUrlsPrivacy
import app.links.AppUrlsTerms
import app.menu.MenuItem2
import app.menu.UpdateNone
import app.utils.TelematicsConfig
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedAppUrls
import kotlinx.coroutines.flow.FlowCollector

class RemoteConfigCollector(private val viewModel: AboutViewModel): FlowCollector<RemoteConfig> {
    override suspend fun emit(value: RemoteConfig) {

        with(viewModel) {
            val targetedAppUrls: TargetedAppUrls = value.targetedAppUrls
            // Stored first because the licence and terms entries read these fields back.
            viewModel.firstUrls = targetedAppUrls.privacyPolicyURL
            viewModel.secondUrls = targetedAppUrls.termsOfUseURL
            viewModel.thirdUrls = targetedAppUrls.licenseAgreementURL
            // Menu order: privacy policy, licence agreement, terms of use, then the version line.
            val appUrls = listOf(
                menuDispatcher.AppUrlsPrivacy(
                    targetedAppUrls.privacyPolicyURL,
                    AboutIndexLambdaTwo(
                        this
                    ),
                    AboutClickLambdaTwo(
                        this
                    ),
                    AboutLinkLambdaTwo(
                        this
                    )
                ),

                menuDispatcher.AppUrls(
                    viewModel.thirdUrls,
                    AboutIndexLambda(
                        this
                    ),
                    AboutClickLambda(
                        this
                    ),
                    AboutLinkLambda(
                        this
                    )
                ),

                menuDispatcher.AppUrlsTerms(
                    viewModel.secondUrls,
                    AboutIndexLambdaThree(
                        this
                    ),
                    AboutClickLambdaThree(
                        this
                    ),
                    AboutLinkLambdaThree(
                        this
                    )
                ),

                MenuItem2.AppVersionText(
                    str = viewModel.formatString(
                        R.string.settings_version_number,
                        "7.11.0"
                    )
                )
            )

            val telematicsConfig = TelematicsConfig.instance
            // Replaced whole on every emission, so entries from an earlier config never linger.
            appItems = appUrls
            menuDispatcher.c(UpdateNone)
        }

    }
}
