/*
 * Captures the device's build identity from android.os.Build when it is constructed: manufacturer,
 * model, product, build id, radio firmware, brand and OS version fields. It adds the Google Play
 * services and Huawei Mobile Services version codes from the given CmsProvider. It does not extend
 * Tuple and overrides only toString, so instances compare by identity.
 */
package com.talvario.sdk.tuple;

import android.os.Build;

import com.talvario.sdk.cms.CmsProvider;

public class DeviceTuple {
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String id;
    public final String radio;
    public final String brand;
    public final String versionRelease;
    public final String versionSdkInt;
    public final String versionCodename;
    public final String versionIncremental;
    public final Integer versionGooglePlayServices;
    public final Integer versionHuaweiMobileServices;

    public DeviceTuple(CmsProvider cms) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        product = Build.PRODUCT;
        id = Build.ID;
        // Build.getRadioVersion can return null, so radio may be null.
        radio = Build.getRadioVersion();
        brand = Build.BRAND;
        versionRelease = Build.VERSION.RELEASE;
        // Concatenation turns the integer into text; for example, SDK level 33 becomes "33".
        versionSdkInt = Build.VERSION.SDK_INT + "";
        versionCodename = Build.VERSION.CODENAME;
        versionIncremental = Build.VERSION.INCREMENTAL;
        versionGooglePlayServices = cms.getGmsVersionCode();
        versionHuaweiMobileServices = cms.getHmsVersionCode();
    }

    @Override
    public String toString() {
        // The build id field id is printed under the label buildId.
        return "Device [product=" + product + ", versionCodename=" + versionCodename + ", brand=" + brand
                + ", versionIncremental=" + versionIncremental + ", versionRelease=" + versionRelease
                + ", radio=" + radio + ", model=" + model + ", manufacturer=" + manufacturer + ", versionSdkInt="
                + versionSdkInt + ", buildId=" + id + ", versionGooglePlayServices=" + versionGooglePlayServices
                + ", versionHuaweiMobileServices=" + versionHuaweiMobileServices + "]";
    }
}
