package com.talvario.sdk.internal.types;

public enum CrashDetectorSimultaneousCrashesPolicy {
    allow_phone_impacts, suppress_phone_impacts, tag_impacts_preempt_phone_impacts
}
