/*
 * String map seeded with source and device_type, both set to "android".
 */
package app.heap.tracking;

import java.util.HashMap;

public class DefaultProperties extends HashMap<String, String> {

    public DefaultProperties() {
        put("source", "android");
        put("device_type", "android");
    }
}
