package app.net2;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/**
 * A sink that forwards all data to a delegate sink, counting the total number of bytes received.
 */
public final class CountingSink implements Sink {

    /**
     * Running total of bytes passed to write; it is never reset, so a reused instance keeps
     * counting from its previous total.
     */
    public long byteCount;

    public final Sink delegate;

    public CountingSink(Sink delegate) {
        this.delegate = delegate;
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        delegate.write(source, byteCount);
        // Added only after the delegate write returns, so a write that throws is not counted.
        this.byteCount += byteCount;
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
