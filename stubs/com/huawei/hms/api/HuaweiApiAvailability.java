// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.api;

import android.content.Context;

/** Tells whether HMS Core is installed; the stand-in finds it missing. */
public class HuaweiApiAvailability {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }

    public String getErrorString(int code) {
        return code == SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
    }
}
