/*
 * Delivers a prompt error to the owning BiometricAuthCallback's error callback when run after
 * being posted through runOnUiThread. It passes the code and message captured at construction,
 * together with a null throwable.
 */
package app.biometric;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricErrorRunnable implements Runnable {
    public final BiometricAuthCallback owner;
    public final int errorCode;
    public final CharSequence errString;

    public BiometricErrorRunnable(BiometricAuthCallback owner, int errorCode, CharSequence errString) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errString = errString;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.errString, "$errString");
        this.owner.onBiometricError.invoke(this.errorCode, this.errString, null);
    }
}
