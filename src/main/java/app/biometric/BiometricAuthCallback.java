package app.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.zenrolix.widgets.chat.s_2;
import com.calnoto.consumer.data.logging.LOG;

import javax.crypto.Cipher;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;
import yi.Function3;

/**
 * Turns BiometricPrompt results into the two callbacks, handing both the error and the unlocked
 * cipher to the UI thread.
 */
public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final FragmentActivity activity;
    public final Function3<Integer, CharSequence, Throwable, Unit> onBiometricError;
    public final Function1<Cipher, Unit> onBiometricSuccess;

    public BiometricAuthCallback(FragmentActivity activity, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onBiometricError, Function1<? super Cipher, Unit> onBiometricSuccess) {
        Intrinsics.f(activity, "activity");
        Intrinsics.f(onBiometricError, "onBiometricError");
        Intrinsics.f(onBiometricSuccess, "onBiometricSuccess");
        this.activity = activity;
        this.onBiometricError = (Function3<Integer, CharSequence, Throwable, Unit>) onBiometricError;
        this.onBiometricSuccess = (Function1<Cipher, Unit>) onBiometricSuccess;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        Intrinsics.f(errString, "errString");
        LOG.INSTANCE.getBiometrics().n("Biometric error! errorCode=" + errorCode + ", errString=" + ((Object) errString));
        // The prompt may call back off the main thread, so the error callback is posted onto the
        // UI thread.
        this.activity.runOnUiThread(new BiometricErrorRunnable(this, errorCode, errString));
    }

    @Override
    public void onAuthenticationFailed() {
        LOG.INSTANCE.getBiometrics().g("Biometric failed!");
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Cipher cipher;
        Intrinsics.f(result, "result");
        LOG.INSTANCE.getBiometrics().g("Biometric succeeded!");
        try {
            BiometricPrompt.CryptoObject cryptoObject = result.a;
            // A success without a CryptoObject or cipher is treated as an error, since both
            // actions here need the unlocked cipher.
            if (cryptoObject == null || (cipher = cryptoObject.b) == null) {
                throw new IllegalStateException("Failed to recover cipher from successful auth!".toString());
            }
        } catch (IllegalStateException e) {
            LOG.INSTANCE.getBiometrics().c(e);
            // Code 0 with a null message marks a local failure; unlike the prompt errors, this one
            // is reported on the calling thread.
            this.onBiometricError.b(0, null, e);
            return;
        }
        this.activity.runOnUiThread(new s_2(this, cipher, 1));
    }
}
