/*
 * Wraps an InputStream and reports end of stream once a byte budget is used up, closing the
 * wrapped stream on close.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {

    public final InputStream stream;
    public long remaining;

    public LimitedInputStream(InputStream stream, long remaining) {
        this.stream = stream;
        this.remaining = remaining;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        stream.close();
        remaining = 0;
    }

    @Override
    public final int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        } else {
            remaining--;
            return stream.read();
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        } else {
            // Clamps the request to the budget: with remaining 10 and len 4096 it asks for 10, and
            // a read of 6 leaves 4. The int cast is safe because the minimum never exceeds len.
            long maybeLen = Math.min(len, remaining);
            int amount = stream.read(b, off, (int) maybeLen);
            if (amount != -1) {
                remaining -= amount;
            }
            return amount;
        }
    }
}
