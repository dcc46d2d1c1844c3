package com.talvario.sdk.types;

public enum Gender {
    male, female
}
