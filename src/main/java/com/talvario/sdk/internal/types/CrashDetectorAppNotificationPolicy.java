package com.talvario.sdk.internal.types;

public enum CrashDetectorAppNotificationPolicy {
    never, backend_verified_only, always
}
