package app.heap.tracking;

import com.heapanalytics.android.internal.SdkContext;

import java.util.HashMap;

/**
 * Operating system version and model of the device.
 */
public class DeviceInfo extends HashMap<String, String> {
    /**
     * Both values are read from sdk.device once, when the map is built.
     */
    public DeviceInfo(SdkContext sdk) {
        put("os_version", sdk.device.getOsVersion());
        put("device_model", sdk.device.getDeviceModel());
    }
}
