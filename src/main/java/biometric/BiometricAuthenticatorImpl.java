/*
 * Implements BiometricConfig with AES keys in the Android Keystore and a BiometricPrompt.
 * createCipher returns an encrypting cipher, creating the named key on first use and recreating it
 * after the keystore invalidates it. getCipherForDecryption rebuilds a decrypting cipher from the
 * same key name and the IV saved at encryption. authenticate refuses when strong biometrics are
 * unavailable, otherwise shows the prompt through the injected action and reports results through
 * callbacks. getStorage exposes a preferences-backed byte store.
 */
package biometric;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricManager;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.consumer.data.logging.LOG;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class BiometricAuthenticatorImpl implements BiometricConfig {

    /**
     * Called as (prompt, promptInfo, cryptoObject, onError, onSuccess). It is replaceable through
     * the constructor, and the default forwards to BiometricPrompt.authenticate.
     */
    public final Function5<BiometricPrompt, BiometricPrompt.PromptInfo, BiometricPrompt.CryptoObject, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit>, Function1<? super Cipher, Unit>, Unit> authenticateAction;

    public final Context context;
    public final BiometricManager biometricManager;
    public final BiometricStore storage;
    /**
     * Applied only when a new key is generated; a key already in the keystore keeps the setting it
     * was created with.
     */
    public final boolean userAuthenticationRequired;

    // Bits of i select defaults: 2 for userAuthenticationRequired, 4 for the authenticate action.
    public BiometricAuthenticatorImpl(Context context, boolean userAuthenticationRequired, Function5 authenticate, int i) {
        // Example: i = 6 sets both defaults, so keys require user authentication and
        // BiometricAuthenticateAction.INSTANCE is used whatever was passed; i = 0 keeps both
        // arguments.
        if ((i & 2) != 0) {
            userAuthenticationRequired = true;
        }
        Object action;
        if ((i & 4) != 0) {
            action = BiometricAuthenticateAction.INSTANCE;
        } else {
            action = authenticate;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(action, "authenticate");
        this.userAuthenticationRequired = userAuthenticationRequired;
        this.authenticateAction = (Function5<BiometricPrompt, BiometricPrompt.PromptInfo, BiometricPrompt.CryptoObject, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit>, Function1<? super Cipher, Unit>, Unit>) (Function5) action;
        // Only the application context is held, but BiometricManager and the preferences store are
        // built from the context as passed.
        this.context = context.getApplicationContext();
        this.biometricManager = BiometricManager.from(context);
        this.storage = new PreferencesByteStorage(context);
    }

    @Override
    public Cipher createCipher(String keyName) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        try {
            // CBC with PKCS7 padding must match the block mode and padding the key is generated
            // with below, otherwise init fails.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(CIPHER_TRANSFORMATION)");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore provider is opened by loading with null parameters; there is no
            // file or password to read.
            keyStore.load(null);
            Key key = keyStore.getKey(keyName, null);
            // A missing alias yields null and a non-secret entry is treated the same way, so in
            // either case a new key is generated under that name.
            if (!(key instanceof SecretKey)) {
                key = null;
            }
            SecretKey secretKey = (SecretKey) key;
            if (secretKey == null) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // Purpose 3 combines encrypt and decrypt, so the same key also serves
                // getCipherForDecryption; the key is 256 bits with CBC and PKCS7 padding.
                keyGenerator.init(new KeyGenParameterSpec.Builder(keyName, 3).setBlockModes(KeyProperties.BLOCK_MODE_CBC).setKeySize(256).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7).setUserAuthenticationRequired(userAuthenticationRequired).build());
                SecretKey generateKey = keyGenerator.generateKey();
                Intrinsics.checkNotNullExpressionValue(generateKey, "keyGenerator.generateKey()");
                secretKey = generateKey;
            }
            try {
                // Mode 1 is ENCRYPT_MODE. With no IV given, the cipher picks a random one, which
                // must be saved through getIV for getCipherForDecryption.
                cipher.init(1, secretKey);
            } catch (KeyPermanentlyInvalidatedException e) {
                LOG.INSTANCE.getBiometrics().e(e, "Encountered a KeyPermanentlyInvalidatedException");
                // Deleting the alias makes the recursive call find no key and generate a fresh
                // one; data encrypted under the old key can no longer be decrypted.
                keyStore.deleteEntry(keyName);
                cipher = createCipher(keyName);
            }
            return cipher;
        } catch (Throwable thrown) {
            // The original exception is rethrown as is, checked or not, so callers see its real
            // type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void authenticate(BiometricPrompt prompt, Cipher cipher, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onError, Function1<? super Cipher, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(cipher, "cipher");
        // The message calls the check a second time, so it normally reads
        // isBiometricAvailable=false.
        if (!isBiometricAvailable()) {
            throw new IllegalStateException(new StringBuilder("Tried to use biometrics, but isBiometricAvailable=").append(isBiometricAvailable()).toString().toString());
        }
        String title = context.getString(R.string.login_biometric_prompt_title);
        String negativeText = context.getString(R.string.all_button_cancel);
        // The builder rejects an empty title, an unsupported authenticator combination and a
        // missing negative text (R8 had inlined those checks here). Authenticators 15 match the
        // value isBiometricAvailable tests.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .setConfirmationRequired(true)
                .setAllowedAuthenticators(15)
                .build();
        try {
            // The action may throw this checked exception undeclared; this keeps the catch below valid.
            if (false) {
                throw (GeneralSecurityException) null;
            }
            // The cipher is wrapped in a CryptoObject so the prompt can unlock it on successful
            // authentication.
            authenticateAction.invoke(prompt, promptInfo, new BiometricPrompt.CryptoObject(cipher), onError, onSuccess);
        } catch (GeneralSecurityException e) {
            // Both caught failures reach onError with code 0 and no message; any other exception
            // propagates to the caller.
            onError.invoke(0, null, e);
        } catch (IllegalArgumentException e2) {
            onError.invoke(0, null, e2);
        }
    }

    // 15 is BIOMETRIC_STRONG; 0 means authentication is possible.
    @Override
    public boolean isBiometricAvailable() {
        return biometricManager.canAuthenticate(15) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    @Override
    public BiometricStore getStorage() {
        return this.storage;
    }

    @Override
    public Cipher getCipherForDecryption(String keyName, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Intrinsics.checkNotNullExpressionValue(cipher, "getInstance(CIPHER_TRANSFORMATION)");
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(keyName, null);
            SecretKey secretKey = null;
            if (key instanceof SecretKey) {
                secretKey = (SecretKey) key;
            }
            if (secretKey != null) {
                // Mode 2 is DECRYPT_MODE. CBC needs the exact IV used at encryption, otherwise the
                // first block decrypts wrongly or padding fails.
                cipher.init(2, secretKey, new IvParameterSpec(iv));
                return cipher;
            }
            LOG.INSTANCE.getBiometrics().e("Could not retrieve key for keyName=" + keyName);
            // A missing key gives null rather than an exception, so callers must check the result.
            return null;
        } catch (Throwable thrown) {
            // Exceptions from init, including KeyPermanentlyInvalidatedException, propagate
            // unchanged; unlike createCipher, no key is deleted here.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones such as IOException from KeyStore.load, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the unchecked type parameter lets the original throwable leave as is; the
        // return type exists only so callers can write throw before the call.
        throw (T) thrown;
    }
}
