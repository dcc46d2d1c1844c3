package com.talvario.sdk.clog;

public enum CLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
