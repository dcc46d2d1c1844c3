// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.content.Intent;

import java.util.List;

/** Conversion results HMS puts in its broadcasts; without HMS no intent carries them. */
public class ActivityConversionResponse {
    private final List<ActivityConversionData> datas;

    public ActivityConversionResponse(List<ActivityConversionData> datas) {
        this.datas = datas;
    }

    public static boolean containDataFromIntent(Intent intent) {
        return false;
    }

    public static ActivityConversionResponse getDataFromIntent(Intent intent) {
        return null;
    }

    public List<ActivityConversionData> getActivityConversionDatas() {
        return datas;
    }
}
