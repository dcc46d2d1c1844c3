/*
 * Builds a map that tags an upload as coming from android, with the three given metadata maps
 * under their own keys and also kept as fields.
 */
package app.heap.tracking;

import com.heapanalytics.android.internal.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class UploadPayload extends HashMap<String, Object> {
    public final Map sdkMetadata;
    public final Map appMetadata;
    public final Map deviceMetadata;

    public UploadPayload(SdkContext sdk, Map sdkMetadata, Map appMetadata, Map deviceMetadata) {
        this.sdkMetadata = sdkMetadata;
        this.appMetadata = appMetadata;
        this.deviceMetadata = deviceMetadata;

        put("source", "android");
        put("device_type", "android");
        // The maps are stored by reference, not copied.
        put("sdk_metadata", sdkMetadata);
        put("app_metadata", appMetadata);
        put("device_metadata", deviceMetadata);
    }
}
