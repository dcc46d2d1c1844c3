package app.net2;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

/**
 * A {@link RequestBody} that writes a JSON string to the body.
 */
public final class JsonRequestBody implements RequestBody {

    /** The JSON string being written. */
    public final ByteString content;

    public final long contentLength;

    public JsonRequestBody(ByteString content) {
        this.content = content;
        // Fixed at construction; the ByteString size is its length in bytes, not characters.
        this.contentLength = content.size();
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes the whole content, matching contentLength exactly.
        sink.write(content);
    }
}
