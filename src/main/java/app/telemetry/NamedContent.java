/*
 * A name paired with content held either as a byte array or as an InputStream; each constructor
 * sets one and leaves the other null.
 */
package app.telemetry;

import java.io.InputStream;

public final class NamedContent {
    public final String name;
    public final byte[] bytes;
    public final InputStream stream;

    public NamedContent(String name, InputStream stream) {
        this.name = name;
        this.stream = stream;
        this.bytes = null;
    }

    public NamedContent(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
        this.stream = null;
    }
}
