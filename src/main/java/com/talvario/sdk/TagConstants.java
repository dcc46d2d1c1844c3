package com.talvario.sdk;

/**
 * Fixed 16-byte identifiers that TagScanner compares at scan record offsets 9 to 24.
 */
public final class TagConstants {

    /**
     * Source of a remote trigger.
     */
    public enum TriggerSource {
        /** Remote trigger pressed from tag */
        TAG,

        /** Remote trigger pressed from our app */
        APP_BUTTON,

        /** Remote trigger pressed via Siri */
        SIRI
    }

    /**
     * The ACTIVE, PARKED and INACTIVE identifiers differ only in the third byte.
     */
    public static final byte[] SVR_UUID_ACTIVE =
            new byte[] {55, -29, -63, -103, -25, 68, 79, -114, -86, -4, -99, 18, -32, 57, -116, -110};

    public static final byte[] SVR_UUID_PARKED =
            new byte[] {55, -29, -62, -103, -25, 68, 79, -114, -86, -4, -99, 18, -32, 57, -116, -110};

    public static final int MANUFACTURER_CODE = 76;

    public static final byte[] SVR_UUID_INACTIVE =
            new byte[] {55, -29, -61, -103, -25, 68, 79, -114, -86, -4, -99, 18, -32, 57, -116, -110};

    /**
     * LINKME_UUID differs from SVR_UUID_ACTIVE only in the second byte.
     */
    public static final byte[] LINKME_UUID =
            new byte[] {55, -28, -63, -103, -25, 68, 79, -114, -86, -4, -99, 18, -32, 57, -116, -110};

    /**
     * UUID for inactivating the tag.
     */
    public static final byte[] INACTIVATE_UUID =
            new byte[] {52, 0, 0, -35, 53, 53, 64, 118, -97, -119, 37, -42, 34, 113, -83, -106};

    /**
     * Differs from INACTIVATE_UUID only in the last byte; with generic matching on, scans ignore
     * its second and third bytes.
     */
    public static final byte[] DRIVEWELL_GENERIC_UUID =
            new byte[] {52, 0, 0, -35, 53, 53, 64, 118, -97, -119, 37, -42, 34, 113, -83, -107};

    public static final byte[] XYZ_IBEACON_UUID_b =
            new byte[]{-72, -2, -40, 99, -97, 28, 68, 124, -113, -126, -33, 12, 46, 6, 125, -22};

    /**
     * Camera opcodes.
     */
    public enum Camera {

        /**
         * Camera pointed at the cabin.
         */
        CABIN
    }

    public enum Transport {

        /**
         * Over WiFi
         */
        WIFI,

        /**
         * Via a BLE connection to a remote hardware device
         */
        BLUETOOTH,
    };

    /**
     * Device a clip came from.
     */
    public enum SourceDevice {

        /**
         * The driver's phone
         */
        DRIVER,

        /**
         * A rider's phone
         */
        RIDER,

        /**
         * The tag
         */
        TAG
    }
}
