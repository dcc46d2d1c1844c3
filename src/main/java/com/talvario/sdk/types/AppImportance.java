package com.talvario.sdk.types;

import android.app.ActivityManager;

/**
 * The process importance the OS reports for this app (ActivityManager.RunningAppProcessInfo).
 */
public enum AppImportance {
    FOREGROUND(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND),
    FOREGROUND_SERVICE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE),
    VISIBLE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE),
    PERCEPTIBLE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE),
    SERVICE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE),
    TOP_SLEEPING(ActivityManager.RunningAppProcessInfo.IMPORTANCE_TOP_SLEEPING),
    CANT_SAVE_STATE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CANT_SAVE_STATE),
    CACHED(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED),
    GONE(ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE),
    UNKNOWN(-1);

    public final int importance;

    AppImportance(int importance) {
        this.importance = importance;
    }

    public static AppImportance getAppImportance(int importance) {
        for (AppImportance value : values()) {
            if (value.importance == importance) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
