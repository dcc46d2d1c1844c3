package com.talvario.sdk.internal.types;

import java.util.Arrays;

/**
 * The raw payload of a panic-button notification from the tag.
 */
public class TagPanicNotification {
    public final byte[] data;

    public TagPanicNotification(byte[] data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "TagPanicNotification" + Arrays.toString(data);
    }
}
