/*
 * An IOException subtype whose only state is its message.
 */
package app.telemetry;

import java.io.IOException;

public final class SerializationException extends IOException {

    public SerializationException(String str) {
        super(str);
    }
}
