/*
 * Shared constants: one intent action string and request codes 200 to 210 for runtime permission
 * requests. Each code is distinct, so a permission result can be matched to the request that asked
 * for it.
 */
package com.talvario.sdk;

@SuppressWarnings("unused")
public final class DataModelConstants {

    // intent filter strings
    public static final String WARP_TO_FRAGMENT_ACTION = "com.talvario.drivewell.WARP_TO_FRAGMENT_ACTION";

    // Request codes for permissions requests
    public static final int REQUEST_CODE_ASK_GPS_PERMISSION = 200;
    public static final int REQUEST_CODE_ASK_CONTACTS_PERMISSION = 201;
    public static final int REQUEST_CODE_ASK_EXTERNAL_STORAGE = 202;
    public static final int REQUEST_CODE_ASK_CONTACTS = 203;
    public static final int REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSION = 204;
    /**
     * Each _SILENT code differs from its plain counterpart, so the two kinds of request produce
     * results that can be told apart.
     */
    public static final int REQUEST_CODE_ASK_GPS_PERMISSION_SILENT = 205;
    public static final int REQUEST_CODE_ASK_ACTIVITY_RECOGNITION_PERMISSION_SLIENT = 206;
    public static final int REQUEST_CODE_ASK_BLUETOOTH_PERMISSION = 207;
    public static final int REQUEST_CODE_ASK_BLUETOOTH_PERMISSION_SILENT = 208;
    public static final int REQUEST_CODE_ASK_BACKGROUND_GPS_PERMISSION = 209;
    public static final int REQUEST_CODE_ASK_BACKGROUND_GPS_PERMISSION_SILENT = 210;
}
