/*
 * The collector keeps no state of its own and writes straight into SettingsViewModel: the four URL
 * lists, menuItems and commands. Each emission therefore replaces what the previous config set.
 * The menu shape depends on three checks read fresh each time: brideTiaEligible, isOnline() and
 * rtUserStateRepo.isReadyForTrips().
 */
package app.settings.ui

import androidx.navigation.ActionOnlyNavDirections
import app.command.NavigateWithAction
import app.menu.MenuItem2
import app.menu.UpdateNone
import app.spans.Visibility
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted config first refreshes the URL lists, then either redirects to the BrideTia flow
 * or rebuilds the menu.
 */
internal class RemoteConfigUrlsCollector(private val viewModel: SettingsViewModel) : FlowCollector<RemoteConfig> {
    override suspend fun emit(value: RemoteConfig) {
        // The four URL lists are overwritten on every config before the branch, so they update
        // even when the user is redirected.
        with(value.targetedAppUrls) {
            viewModel.termsUrls = termsOfUseURL
            viewModel.privacyUrls = privacyPolicyURL
            viewModel.licenseUrls = licenseAgreementURL
            viewModel.faqUrls = faqURL
        }

        with(viewModel) {
            // An eligible user who is logged out and has telematics disabled is sent on to the
            // BrideTia settings screen and gets no menu.
            if (brideTiaEligible && isOnline().not() && rtUserStateRepo.isReadyForTrips().not()) {
                // Neither menuItems nor UpdateNone is set on this path, so any earlier menu stays
                // as it was.
                commands.value = NavigateWithAction(ActionOnlyNavDirections(R.id.brideTiaSettingsActionWithPop))
            } else {
                // Online gives the full menu. Offline, eligible and ready for trips gives the
                // short log-in menu. Offline and not eligible gives an empty list.
                menuItems = when {
                    isOnline() -> {
                        // A mutable list is needed here only so the BrideTia entry can be put at
                        // the front.
                        mutableListOf(
                            MenuItem2.Button(
                                getString(R.string.settings_my_profile),
                                R.drawable.ic_my_account,
                                onClick = ProfileMenuClickAction(viewModel)::invoke
                            ),
                            privacyItem.value as MenuItem2,
                            licenseItem.value as MenuItem2,
                            termsItem.value as MenuItem2,
                            MenuItem2.Button(
                                getString(R.string.settings_faqs),
                                R.drawable.ic_question_mark,
                                onClick = FaqMenuClickAction(viewModel)::invoke
                            ),
                            versionItem.value as MenuItem2,
                            MenuItem2.SettingsFooter(
                                logoutWarningVisibility = if (policiesRepo.getPolicyCount() > 0)
                                    Visibility.VISIBLE else Visibility.GONE,
                                authenticationButtonText = R.string.settings_log_out,
                                onAuthenticationButtonClicked = { LogoutMenuClickAction(viewModel).invoke() as Job }
                            )
                        ).also {
                            // Index 0 puts the BrideTia row above My profile. Ineligible users
                            // keep only the other seven rows.
                            if (brideTiaEligible) {
                                it.add(0, brideTiaItem.value as MenuItem2)
                            }
                        }
                    }
                    brideTiaEligible -> {
                        // Reached only when the user is offline and eligible and, because of the
                        // redirect check, ready for trips. The five stored items are cast to
                        // MenuItem2 and followed by a footer that hides the logout warning and
                        // whose button logs in.
                        listOf(brideTiaItem.value, privacyItem.value, licenseItem.value, termsItem.value, versionItem.value).map { it as MenuItem2 } + listOf(
                            MenuItem2.SettingsFooter(
                                logoutWarningVisibility = Visibility.GONE,
                                authenticationButtonText = R.string.login_login_button,
                                onAuthenticationButtonClicked = { LoginMenuClickAction(viewModel).invoke() as Job }
                            ))
                    }
                    else -> {
                        // An offline, ineligible user gets an empty menu.
                        emptyList()
                    }
                }

                // Posted only after menuItems has been replaced, on all three menu paths.
                commands.value = UpdateNone.instance
            }
        }
    }
}
