package com.talvario.sdk.types;

public enum TagEncryptionMode {
    NEVER, OPTIONAL, ALWAYS
}
