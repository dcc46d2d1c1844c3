/*
 * Turns BiometricPrompt outcomes into two caller callbacks: a recovered Cipher on success, or an
 * error code, message and optional throwable on error. Errors reported by the prompt and successes
 * are posted to the activity's UI thread. A success without a usable cipher instead invokes the
 * error callback directly on the calling thread, with code 0, no message and the exception.
 * Rejected attempts reach neither callback.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.calnoto.consumer.data.logging.LOG;

import javax.crypto.Cipher;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final FragmentActivity activity;
    public final Function3<Integer, CharSequence, Throwable, Unit> onBiometricError;
    public final Function1<Cipher, Unit> onBiometricSuccess;

    public BiometricAuthCallback(FragmentActivity activity, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onBiometricError, Function1<? super Cipher, Unit> onBiometricSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onBiometricError, "onBiometricError");
        Intrinsics.checkNotNullParameter(onBiometricSuccess, "onBiometricSuccess");
        this.activity = activity;
        this.onBiometricError = (Function3<Integer, CharSequence, Throwable, Unit>) onBiometricError;
        this.onBiometricSuccess = (Function1<Cipher, Unit>) onBiometricSuccess;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.checkNotNullParameter(errString, "errString");
        LOG.INSTANCE.getBiometrics().w("Biometric error! errorCode=" + errorCode + ", errString=" + ((Object) errString));
        // BiometricErrorRunnable carries the code and message over to the UI thread and passes a
        // null throwable.
        this.activity.runOnUiThread(new BiometricErrorRunnable(this, errorCode, errString));
    }

    @Override
    public void onAuthenticationFailed() {
        // The prompt stays open after a rejected attempt, so no callback runs here; only
        // onAuthenticationError or onAuthenticationSucceeded ends the flow.
        LOG.INSTANCE.getBiometrics().i("Biometric failed!");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Cipher cipher;
        Intrinsics.checkNotNullParameter(result, "result");
        LOG.INSTANCE.getBiometrics().i("Biometric succeeded!");
        try {
            BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
            // A prompt started without a CryptoObject, or with one holding a signature or MAC
            // instead of a cipher, yields null here and takes the error path.
            if (cryptoObject == null || (cipher = cryptoObject.getCipher()) == null) {
                throw new IllegalStateException("Failed to recover cipher from successful auth!".toString());
            }
        } catch (IllegalStateException e) {
            LOG.INSTANCE.getBiometrics().i(e);
            this.onBiometricError.invoke(0, null, e);
            return;
        }
        final Cipher authenticatedCipher = cipher;
        this.activity.runOnUiThread(() -> this.onBiometricSuccess.invoke(authenticatedCipher));
    }
}
