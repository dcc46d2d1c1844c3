package app.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateWithAction
import app.menu.MenuItem2
import app.menu.UpdateNone
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted config first refreshes the URL lists, then either redirects to the BrideTia flow
 * or rebuilds the menu.
 */
internal class RemoteConfigUrlsCollector(private val viewModel: SettingsViewModel) : FlowCollector<RemoteConfig> {
    override suspend fun emit(value: RemoteConfig) {
        with(value.targetedAppUrls) {
            viewModel.termsUrls = termsUrls
            viewModel.privacyUrls = privacyUrls
            viewModel.licenseUrls = licenseUrls
            viewModel.faqUrls = faqUrls
        }

        with(viewModel) {
            // An eligible user who is logged out and has telematics disabled is sent on to the
            // BrideTia settings screen and gets no menu.
            if (brideTiaEligible && isLoggedIn().not() && rtTelematicsRepo.isEnabled().not()) {
                commands.post(NavigateWithAction(ActionOnlyNavDirections(R.id.brideTiaSettingsActionWithPop)))
            } else {
                menuItems = when {
                    isLoggedIn() -> {
                        // A mutable list is needed here only so the BrideTia entry can be put at
                        // the front.
                        mutableListOf(
                            MenuItem2.Button2(
                                getString(R.string.settings_my_profile),
                                R.drawable.ic_my_account,
                                onClickMenuItem = ProfileMenuClickAction(viewModel)
                            ),
                            loginItem.value,
                            faqItem.value,
                            termsItem.value,
                            MenuItem2.Button2(
                                getString(R.string.settings_faqs),
                                R.drawable.ic_question_mark,
                                onClickMenuItem = FaqMenuClickAction(viewModel)
                            ),
                            versionItem.value,
                            MenuItem2.SettingsFooter(
                                visibility = if (policiesRepo.count() > 0)
                                    Visibility.VISIBLE else Visibility.GONE,
                                text = R.string.settings_log_out,
                                onClickMenuItem = LogoutMenuClickAction(viewModel)
                            )
                        ).also {
                            if (brideTiaEligible) {
                                it.add(0, brideTiaItem.value)
                            }
                        }
                    }
                    // A logged-out but eligible user gets the shorter menu with a hidden login
                    // footer.
                    brideTiaEligible -> {
                        listOf(brideTiaItem.value, loginItem.value, faqItem.value, termsItem.value, versionItem.value,
                            MenuItem2.SettingsFooter(
                                visibility = Visibility.GONE,
                                text = R.string.login_login_button,
                                onClickMenuItem = LoginMenuClickAction(viewModel)
                            ))
                    }
                    else -> {
                        // Neither logged in nor eligible: the menu is left empty.
                        emptyList()
                    }
                }

                // Posted after menuItems is set, so the screen redraws with the new list.
                commands.post(UpdateNone)
            }
        }
    }
}
