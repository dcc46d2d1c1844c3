package app.oblavik

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.CoreAppDashboardAction
import com.calnoto.bridetia.presentation.login.OblaVikTCFragment
import com.calnoto.bridetia.presentation.login.RTActivationFragment
import com.calnoto.bridetia.presentation.login.RTActivationRecoverFragment
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/** The program's support line (the same number the insureds and settings screens dial). */
private const val SUPPORT_PHONE = "1-800-555-0100"

/** Opens the dialer on the support line, as DaltaViaHandler does for a PHONE link. */
private fun Fragment.dialSupport() {
    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel://$SUPPORT_PHONE")))
}

/** Activation error dialog: "call a representative". */
class CallSupportLambda(private val fragment: RTActivationFragment) : () -> Unit {
    override fun invoke() = fragment.dialSupport()
}

/** Activation message dialog of a code meant for another app: opens the app's store page. */
class DownloadAppLambda(private val fragment: RTActivationFragment) : () -> Unit {
    override fun invoke() {
        val uri = Uri.parse("market://details?id=" + fragment.requireContext().packageName)
        fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}

/** Activation SDK error dialog: "request an activation code" opens the code recovery screen. */
class OpenActivationRecoverLambda(private val fragment: RTActivationFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigate(R.id.toRTActivationRecoverAction)
    }
}

/** Code recovery error dialog: "call a representative". */
class RecoverCallSupportLambda(private val fragment: RTActivationRecoverFragment) : () -> Unit {
    override fun invoke() = fragment.dialSupport()
}

/** Code recovery notice (a new code is on its way): back to the activation screen to type it. */
class ResendCodeLambda(private val fragment: RTActivationRecoverFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/** Code recovery notice of a code that is still valid: back to the activation screen to retry. */
class RetryActivationLambda(private val fragment: RTActivationRecoverFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/** Terms error dialog, dismiss: the login goes on to the app's own dashboard without the program. */
class LoginContinueLambda(private val fragment: OblaVikTCFragment) : () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment).navigate(CoreAppDashboardAction(true, false, false))
    }
}

/** Terms error dialog: "call support". */
class LoginCallSupportLambda(private val fragment: OblaVikTCFragment) : () -> Unit {
    override fun invoke() = fragment.dialSupport()
}

/** Terms processing error dialog: the phone button calls support. */
class LoginPhoneLambda(private val fragment: OblaVikTCFragment) : () -> Unit {
    override fun invoke() = fragment.dialSupport()
}
