/*
 * Serves as the success callback for a biometric prompt. Given the authenticated cipher, it
 * decrypts the captured ciphertext and hands the UTF-8 text to onDecrypted, or it reports a
 * decryption failure through onDecryptError. The cipher must already be initialised for decryption
 * with the matching key and parameters; an uninitialised cipher makes doFinal throw
 * IllegalStateException, which escapes to the caller. Exceptions thrown by onDecrypted escape in
 * the same way.
 */
package app.biometric;

import com.calnoto.consumer.data.logging.LOG;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class CipherDecryptCallback extends Lambda<Unit> implements Function1<Cipher, Unit> {
    public final byte[] $cipherText;
    public final Function1<String, Unit> $onDecrypted;
    public final Function3<Integer, CharSequence, Throwable, Unit> $onDecryptError;

    public CipherDecryptCallback(byte[] cipherText, Function1<? super String, Unit> onDecrypted, Function3<? super Integer, ? super CharSequence, ? super Throwable, Unit> onDecryptError) {
        super(1);
        this.$cipherText = cipherText;
        this.$onDecrypted = (Function1<String, Unit>) onDecrypted;
        this.$onDecryptError = (Function3<Integer, CharSequence, Throwable, Unit>) onDecryptError;
    }

    @Override
    public final Unit invoke(Cipher cipher) {
        try {
            Intrinsics.checkNotNullParameter(cipher, "cipher");
            try {
                // The whole ciphertext goes through one doFinal call, so authenticated modes
                // verify their tag here and a mismatch surfaces as BadPaddingException.
                byte[] decryptedBytes = cipher.doFinal(this.$cipherText);
                Intrinsics.checkNotNullExpressionValue(decryptedBytes, "decryptedBytes");
                // A String built with a charset replaces malformed byte sequences instead of
                // throwing, so onDecrypted always receives a string once doFinal succeeds.
                this.$onDecrypted.invoke(new String(decryptedBytes, kotlin.text.Charsets.UTF_8));
            } catch (IllegalBlockSizeException e) {
                LOG.INSTANCE.getBiometrics().e(e, "Failed biometric d: Illegal block size!");
                // A block-size failure reports code 0 with no message and no throwable; a padding or
                // tag failure reports code 0 with its throwable; any other cipher exception is
                // rethrown unchecked.
                this.$onDecryptError.invoke(0, null, null);
            } catch (BadPaddingException e) {
                LOG.INSTANCE.getBiometrics().e(e, "Failed biometric d: Bad padding or tag!");
                this.$onDecryptError.invoke(0, null, e);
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
