package com.talvario.sdk.cms.types;

public enum DetectedActivityType {
    IN_VEHICLE, ON_BICYCLE, ON_FOOT, STILL, UNKNOWN, TILTING, WALKING, RUNNING, UNMATCHED
}
