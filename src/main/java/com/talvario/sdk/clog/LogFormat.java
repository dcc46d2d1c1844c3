package com.talvario.sdk.clog;

public enum LogFormat {
    RAW, JSON
}
