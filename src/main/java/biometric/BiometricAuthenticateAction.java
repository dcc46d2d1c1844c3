package biometric;

import android.os.Build;
import android.util.Log;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.o;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.Lambda;

public final class BiometricAuthenticateAction extends Lambda implements Function5 {
    public static final BiometricAuthenticateAction INSTANCE = new BiometricAuthenticateAction();

    public BiometricAuthenticateAction() {
        super(5);
    }

    @Override
    public Object m(Object prompt, Object promptInfo, Object cryptoObject, Object onError, Object onSuccess) {
        BiometricPrompt biometricPrompt = (BiometricPrompt) prompt;
        BiometricPrompt.d_2 info = (BiometricPrompt.d_2) promptInfo;
        BiometricPrompt.c_2 crypto = (BiometricPrompt.c_2) cryptoObject;
        // The combination is checked before any fragment work, so an unsupported request throws
        // without showing anything.
        int authenticators = androidx.biometric.c_2.a(info, crypto);
        // Per the message, a combination with all of the low eight bits set cannot be used with a
        // crypto object.
        if ((authenticators & 255) == 255) {
            throw new IllegalArgumentException("Crypto-based authentication is not supported for Class 2 (Weak) biometrics.");
        } else if (Build.VERSION.SDK_INT < 30 && androidx.biometric.c_2.b(authenticators)) {
            throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
        } else {
            FragmentManager fragmentManager = biometricPrompt.a;
            // With no fragment manager, or with state already saved, nothing is launched.
            // Committing a fragment transaction after onSaveInstanceState throws.
            if (fragmentManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            } else if (fragmentManager.isStateSaved()) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            } else {
                FragmentManager fragmentManager2 = biometricPrompt.a;
                // The existing fragment is reused by tag, so repeated calls do not stack prompt
                // fragments.
                androidx.biometric.e_2 fragment = (androidx.biometric.e_2) fragmentManager2.findFragmentByTag("androidx.biometric.BiometricFragment");
                if (fragment == null) {
                    fragment = new androidx.biometric.e_2();
                    j0_2 beginTransaction = fragmentManager2.beginTransaction();
                    beginTransaction.h(0, fragment, "androidx.biometric.BiometricFragment", 1);
                    beginTransaction.e();
                    // The transaction runs at once so the fragment is attached before getActivity
                    // is read below.
                    fragmentManager2.executePendingTransactions();
                }
                o activity = fragment.getActivity();
                if (activity == null) {
                    Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                } else {
                    fragment.b.e = info;
                    androidx.biometric.c_2.a(info, crypto);
                    fragment.b.f = crypto;
                    if (fragment.c()) {
                        fragment.b.j = fragment.getString(R.string.confirm_device_credential_password);
                    } else {
                        fragment.b.j = null;
                    }
                    // Exactly one launch path runs. The p_2 check comes first, then the 600 ms
                    // delayed start when o is set, else an immediate start.
                    if (fragment.c() && new p_2(new p_2.c_2(activity)).a(255) != 0) {
                        fragment.b.m = true;
                        fragment.e();
                    } else if (fragment.b.o) {
                        fragment.a.postDelayed(new androidx.biometric.e_2.g_2(fragment), 600L);
                    } else {
                        fragment.i();
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
