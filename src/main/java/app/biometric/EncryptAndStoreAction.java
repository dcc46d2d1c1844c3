/*
 * Serves as the success callback for a biometric prompt when saving a secret. It encrypts the
 * plaintext with the authenticated cipher, prefixes the result with the cipher's IV and the IV's
 * length, writes it under keyAlias in the BiometricConfig storage, and then calls onSuccess. The
 * cipher must be initialised for encryption and must produce an IV. Other cipher failures and
 * storage failures are rethrown unchecked and skip onSuccess.
 */
package app.biometric;

import biometric.BiometricConfig;

import com.calnoto.consumer.data.logging.LOG;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class EncryptAndStoreAction extends Lambda<Unit> implements Function1<Cipher, Unit> {
    public final String $keyAlias;
    public final BiometricConfig $keyStorage;
    public final Function3<Integer, CharSequence, Throwable, Unit> $onError;
    public final Function0<Unit> $onSuccess;
    public final String $plainText;

    public EncryptAndStoreAction(String plainText, BiometricConfig keyStorage, String keyAlias, Function0<Unit> onSuccess, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onError) {
        super(1);
        this.$plainText = plainText;
        this.$keyStorage = keyStorage;
        this.$keyAlias = keyAlias;
        this.$onSuccess = onSuccess;
        this.$onError = (Function3<Integer, CharSequence, Throwable, Unit>) onError;
    }

    @Override
    public final Unit invoke(Cipher cipher) {
        try {
            Intrinsics.checkNotNullParameter(cipher, "cipher");
            try {
                byte[] bytes = this.$plainText.getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                byte[] encryptedBytes = cipher.doFinal(bytes);
                // getIV returns the IV that the cipher generated or was given at init; it must be
                // non-null here because its length is read next.
                byte[] iv = cipher.getIV();
                // The length is kept in one signed byte, so IVs of up to 127 bytes read back
                // directly, while longer ones wrap and need masking when read.
                byte ivLength = (byte) iv.length;
                // Stored layout: [iv length][iv][encrypted bytes]; empty slots take their byte from singleBytes
                Object[] parts = new Object[3];
                byte[] singleBytes = new byte[3];
                singleBytes[0] = ivLength;
                parts[1] = iv;
                Intrinsics.checkNotNullExpressionValue(encryptedBytes, "encryptedBytes");
                parts[2] = encryptedBytes;
                // Each empty slot counts as one byte. Example: a 12-byte IV and 20 encrypted bytes
                // give 1 + 12 + 20 = 33.
                int length = 0;
                for (int i = 0; i < 3; i++) {
                    Object part = parts[i];
                    length += part != null ? ((byte[]) part).length : 1;
                }
                byte[] combined = new byte[length];
                int copiedUpTo = 0;
                int offset = 0;
                for (int i = 0; i < 3; i++) {
                    Object part = parts[i];
                    if (part != null) {
                        // Flushes the single bytes of any empty slots that come before this part.
                        // In the example, slot 0 copies the length byte to combined[0], the IV
                        // lands at 1..12 and the encrypted bytes at 13..32.
                        if (copiedUpTo < i) {
                            int count = i - copiedUpTo;
                            System.arraycopy(singleBytes, copiedUpTo, combined, offset, count);
                            offset += count;
                        }
                        int partLength = ((byte[]) part).length;
                        System.arraycopy(part, 0, combined, offset, partLength);
                        offset += partLength;
                        copiedUpTo = i + 1;
                    }
                }
                if (copiedUpTo < 3) {
                    System.arraycopy(singleBytes, copiedUpTo, combined, offset, 3 - copiedUpTo);
                }
                // onSuccess runs only after the write returns; a write that throws skips it, and
                // the exception propagates.
                this.$keyStorage.getStorage().write(this.$keyAlias, combined);
                this.$onSuccess.invoke();
            } catch (IllegalBlockSizeException e) {
                LOG.INSTANCE.getBiometrics().e(e, "Failed biometric e: Illegal block size!");
                this.$onError.invoke(0, null, null);
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked cipher exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
