package login

import analytics.AnalyticsRepository
import analytics.AnalyticsScreen
import androidx.biometric.BiometricPrompt
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.data.Failed
import app.data.isForbidden
import app.data.isNotFound
import app.data.isServerError
import app.data.isUnauthorized
import app.login.LoginRepo
import app.login.LoginState
import app.main.MainViewModel
import app.prefs.PreferencesRepository
import app.remoteconfig.LandingDataSource
import app.resources.ResourceProvider
import app.spans.Visibility
import app.tracking.AuthEvent
import app.tracking.ErrorEvent
import app.tracking.EventCategory
import app.tracking2.LoginElement
import app.tracking2.LoginResultEvent
import app.tracking2.LoginScreen
import biometric.BiometricConfig
import com.calnoto.consumer.data.deeplink.DeepLink
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.consumer.data.remoteconfig.TargetedUrls
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates

/**
 * Login screen: username/password login through [loginRepository]; when the device has a strong
 * biometric, offers to keep the password encrypted under a biometric key ([NoPrompt] then
 * [EncryptPrompt]) and, once one is stored for the most recent user, logs in by unlocking it
 * ([DecryptPrompt], [DecryptSuccessHandler]).
 */
class LoginViewModel(
    val loginRepository: LoginRepo,
    private val preferencesRepository: PreferencesRepository,
    private val resourceProvider: ResourceProvider,
    @JvmField val analyticsRepo: AnalyticsRepository,
    val remoteConfigRepository: LandingDataSource,
    @JvmField val biometricConfig: BiometricConfig,
    val deepLink: DeepLink?,
    mainViewModel: MainViewModel,
) : SharedStateViewModel(mainViewModel) {

    @JvmField val username = ObservableField<String>(preferencesRepository.getMostRecentUser2() ?: "")
    @JvmField val password = ObservableField<String>("")
    @JvmField val usernameEditable = ObservableField<Boolean>(true)
    @JvmField val passwordEditable = ObservableField<Boolean>(true)
    @JvmField val changeUserVisibility = ObservableField<Visibility>(Visibility.GONE)
    @JvmField val loginButtonText = ObservableField<Int>(R.string.login_login_button)
    @JvmField val multipleUsernameMatch = ObservableField<Boolean>(false)
    @JvmField val errorMessage = ObservableField<CharSequence>("")
    @JvmField val errorVisibility = ObservableField<Visibility>(Visibility.GONE)

    /** The "forgot username", "create account" and "multiple accounts" links; null until the remote config arrives. */
    @JvmField var forgotUsernameUrls: TargetedUrls? = null
    @JvmField var createAccountUrls: TargetedUrls? = null
    @JvmField var multipleAccountsSupportUrls: TargetedUrls? = null

    /** Each change of mode updates the fields the layout binds. */
    var loginMode: LoginMode by Delegates.observable(LoginMode.PASSWORD) { _, _, mode -> applyLoginMode(mode) }
        @JvmName("updateLoginMode") private set

    override val screenStatus: AnalyticsScreen
        get() = AnalyticsScreen.LOGIN_SCREEN

    init {
        // A password saved under a biometric key for the most recent user starts in biometric mode.
        setLoginMode(if (hasStoredCredential(username.get().orEmpty())) LoginMode.BIOMETRIC else LoginMode.PASSWORD)
        setLoginStateListener()
        remoteConfigRepository.getRemoteConfig().onEach { config ->
            forgotUsernameUrls = config.targetedAppUrls.forgotUsernameURL
            createAccountUrls = config.targetedAppUrls.createAccountURL
            multipleAccountsSupportUrls = config.targetedAppUrls.customerSupportURL
        }.launchIn(viewModelScope)
    }

    fun setLoginMode(mode: LoginMode) {
        loginMode = mode
    }

    override fun onScreenVisible() {
        errorVisibility.set(Visibility.GONE)
    }

    private fun applyLoginMode(mode: LoginMode) {
        usernameEditable.set(mode.isUsernameEditable)
        passwordEditable.set(mode.isPasswordEditable)
        changeUserVisibility.set(mode.changeUserVisibility)
        loginButtonText.set(mode.loginButtonText)
        if (mode == LoginMode.PASSWORD) {
            password.set("")
        }
    }

    /** Hides the error once the user is logged in. */
    private fun setLoginStateListener() {
        loginRepository.loginState().onEach { state ->
            if (state is LoginState.LoggedIn) {
                errorVisibility.set(Visibility.GONE)
            }
        }.launchIn(viewModelScope)
    }

    private fun hasStoredCredential(user: String): Boolean {
        if (user.isBlank() || !biometricConfig.isBiometricAvailable()) {
            return false
        }
        val stored = biometricConfig.getStorage().read(user)
        return stored != null && stored.isNotEmpty()
    }

    fun trackClick(element: LoginElement) {
        analyticsRepo.trackClickEvent(element, AnalyticsScreen.LOGIN_SCREEN)
    }

    /** The login button. */
    fun onManualLoginAttempt() {
        trackClick(LoginElement.SUBMIT_BUTTON)
        commands.value = ClearPrompt.INSTANCE
        val user = username.get().orEmpty()
        when {
            loginMode == LoginMode.BIOMETRIC -> commands.value = DecryptPrompt(user, biometricConfig)
            biometricConfig.isBiometricAvailable() && !hasStoredCredential(user) -> commands.value = NoPrompt.INSTANCE
            else -> performLogin { passwordLogin(useBiometrics = false) }
        }
    }

    /** The password was encrypted and stored under the biometric key: log in with it. */
    fun onEncryptSuccess() {
        // login's flag defers the LoggedIn state (LoginRepoImpl.pendingState): EncryptSuccessHandler
        // publishes it (LoginRepo.logout) now that the password is stored.
        performLogin { passwordLogin(useBiometrics = true); EncryptSuccessHandler(this)() }
    }

    /** The user declined keeping the password for biometric login. */
    fun onBiometricDeclined() {
        performLogin { passwordLogin(useBiometrics = false) }
    }

    /** Runs a login step with the spinner shown. */
    fun performLogin(block: suspend () -> Unit) {
        load(block)
    }

    private suspend fun passwordLogin(useBiometrics: Boolean) {
        val user = username.get().orEmpty()
        val result = loginRepository.login(user, password.get().orEmpty(), useBiometrics, deepLink)
        if (result is Failed) {
            val (message, resultEvent, errorEvent) = when {
                result.isUnauthorized() -> Triple(R.string.login_wrong_credentials_message, LoginResultEvent.ACCESS_DENIED, ErrorEvent.ACCESS_DENIED)
                result.isForbidden() -> Triple(R.string.login_account_locked_error_message, LoginResultEvent.ACCOUNT_LOCKED, ErrorEvent.ACCOUNT_LOCKED)
                result.isNotFound() -> Triple(R.string.login_generic_error_message, LoginResultEvent.RESOURCE_NOT_FOUND, ErrorEvent.RESOURCE_NOT_FOUND)
                result.isServerError() -> Triple(R.string.login_generic_error_message, LoginResultEvent.INTERNAL_SERVER_ERROR, ErrorEvent.INTERNAL_SERVER_ERROR)
                else -> Triple(R.string.login_generic_error_message, null, null)
            }
            showErrorResource(message)
            if (resultEvent != null && errorEvent != null) {
                analyticsRepo.trackCustomEvent(LoginScreen.LOGIN_ERROR, resultEvent)
                analyticsRepo.reportMetric(EventCategory.LOGIN_ERROR, errorEvent)
            }
        } else {
            analyticsRepo.trackCustomEvent(LoginScreen.LOGIN, LoginResultEvent.SUCCESSFUL_MANUAL_LOGIN)
            analyticsRepo.reportMetric(EventCategory.LOGIN, AuthEvent.SUCCESSFUL_MANUAL_LOGIN)
        }
    }

    fun showErrorResource(resId: Int) {
        errorMessage.set(resourceProvider.getString(resId))
        errorVisibility.set(Visibility.VISIBLE)
    }

    /**
     * Every encrypt/decrypt failure ends here. A cancel by the user says nothing; a lockout shows
     * the lockout message; anything else is shown in the biometric error dialog.
     */
    fun onBiometricError(error: Throwable?, code: Int, message: CharSequence?) {
        LOG.biometrics.e(error, "Biometric error $code: $message")
        when (code) {
            BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_CANCELED -> Unit
            BiometricPrompt.ERROR_LOCKOUT, BiometricPrompt.ERROR_LOCKOUT_PERMANENT ->
                showErrorResource(R.string.login_biometric_lockout_error_message)
            else -> commands.value = LoginError(message?.toString() ?: error?.message.orEmpty())
        }
    }
}
