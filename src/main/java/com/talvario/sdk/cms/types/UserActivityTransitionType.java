package com.talvario.sdk.cms.types;

public enum UserActivityTransitionType {
    ENTER, EXIT
}
