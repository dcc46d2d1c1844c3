package app.biometric;

import com.calnoto.consumer.data.logging.LOG;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

import mi.Unit;

import n3.Intrinsics;

import yi.Function1;
import yi.Function3;

import zi.Lambda;

/**
 * Decrypts the stored bytes with the unlocked cipher and passes the text to onDecrypted.
 */
public final class CipherDecryptCallback extends Lambda implements Function1<Cipher, Unit> {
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
    public final Unit c(Cipher cipher) {
        try {
            Intrinsics.f(cipher, "cipher");
            try {
                // The cipher must already be set up with the IV that was stored next to this
                // ciphertext.
                byte[] decryptedBytes = cipher.doFinal(this.$cipherText);
                Intrinsics.e(decryptedBytes, "decryptedBytes");
                this.$onDecrypted.c(new String(decryptedBytes, nl.a_2.b));
            } catch (IllegalBlockSizeException e) {
                LOG.INSTANCE.getBiometrics().d(e, "Failed biometric d: Illegal block size!");
                // A block-size failure reports code 0 with no message and no throwable; any other
                // cipher exception is rethrown unchecked.
                this.$onDecryptError.b(0, null, null);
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
