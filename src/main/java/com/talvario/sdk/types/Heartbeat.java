package com.talvario.sdk.types;

/**
 * Posted on the bus on each foreground heartbeat of the model.
 */
public enum Heartbeat {
    FOREGROUND
}
