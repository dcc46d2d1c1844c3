package com.talvario.sdk.types;

public enum Delay {
    NONE, OK, FORCED
}
