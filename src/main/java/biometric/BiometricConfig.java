/*
 * Contract for biometric-protected encryption. Implementations create an encrypting cipher for a
 * key name, unlock a cipher through a biometric prompt, report whether biometrics can be used,
 * expose a byte store, and rebuild a decrypting cipher from a key name and an IV.
 */
package biometric;

import androidx.biometric.BiometricPrompt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface BiometricConfig {
    Cipher createCipher(String key) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException;

    /**
     * onError receives an error code, a message and a throwable, any of which may carry the
     * failure; onSuccess receives a Cipher.
     */
    void authenticate(BiometricPrompt prompt, Cipher cipher, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onError, Function1<? super Cipher, Unit> onSuccess);

    boolean isBiometricAvailable();

    BiometricStore getStorage();

    /**
     * The iv must come from the cipher createCipher returned for the same key name, or decryption
     * fails.
     */
    Cipher getCipherForDecryption(String keyName, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException, NoSuchPaddingException;
}
