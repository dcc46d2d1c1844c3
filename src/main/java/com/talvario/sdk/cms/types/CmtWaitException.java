package com.talvario.sdk.cms.types;

/**
 * A location-services call took longer than the SDK allows to wait for it.
 */
public class CmtWaitException extends RuntimeException {
    public final String name;
    public final long delayMillis;

    public CmtWaitException(String name, long delayMillis) {
        super(name + " waited " + delayMillis + " ms");
        this.name = name;
        this.delayMillis = delayMillis;
    }
}
