// Stand-in for Huawei Mobile Services (HMS Core location kit), which no registry serves: on a device without HMS every call fails, as HMS itself does there.
package com.huawei.hms.location;

import android.content.Intent;

import java.util.List;

/** Activity results HMS puts in its broadcasts; without HMS no intent carries them. */
public class ActivityIdentificationResponse {
    private final List<ActivityIdentificationData> datas;

    public ActivityIdentificationResponse(List<ActivityIdentificationData> datas) {
        this.datas = datas;
    }

    public static boolean containDataFromIntent(Intent intent) {
        return false;
    }

    public static ActivityIdentificationResponse getDataFromIntent(Intent intent) {
        return null;
    }

    public List<ActivityIdentificationData> getActivityIdentificationDatas() {
        return datas;
    }
}
