package biometric;


import androidx.biometric.BiometricPrompt;


import kotlin.Unit;

import kotlin.jvm.functions.Function5;

import kotlin.jvm.internal.Lambda;

public final class BiometricAuthenticateAction extends Lambda implements Function5 {
    public static final BiometricAuthenticateAction INSTANCE = new BiometricAuthenticateAction();

    public BiometricAuthenticateAction() {
        super(5);
    }

    @Override
    public Object invoke(Object prompt, Object promptInfo, Object cryptoObject, Object onError, Object onSuccess) {
        BiometricPrompt biometricPrompt = (BiometricPrompt) prompt;
        BiometricPrompt.PromptInfo info = (BiometricPrompt.PromptInfo) promptInfo;
        BiometricPrompt.CryptoObject crypto = (BiometricPrompt.CryptoObject) cryptoObject;
        // BiometricPrompt.authenticate(info, crypto): it rejects an unsupported authenticator
        // combination, reuses the "androidx.biometric.BiometricFragment" fragment by tag and does
        // nothing when the client fragment manager is missing or its state is already saved
        // (R8 had inlined the library's body here).
        biometricPrompt.authenticate(info, crypto);
        return Unit.INSTANCE;
    }
}
