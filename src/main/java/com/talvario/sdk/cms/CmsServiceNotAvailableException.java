package com.talvario.sdk.cms;

/**
 * Neither Google nor Huawei location services can serve the request on this device.
 */
public class CmsServiceNotAvailableException extends Exception {
    public CmsServiceNotAvailableException(String message) {
        super(message);
    }
}
