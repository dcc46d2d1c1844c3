package app.net2;

import java.io.IOException;

import okio.BufferedSink;

/**
 * A body to send in a request.
 */
public interface RequestBody {

    /**
     * The number of bytes of this body.
     */
    long contentLength();

    /**
     * The type of content in this body, for example "application/json".
     */
    String getContentType();

    /**
     * Write the body data to {@code sink}.
     */
    void writeTo(BufferedSink sink) throws IOException;
}
