/*
 * Names two media binding kinds, UNBOUNDED and APP_BOUNDED, with no further data.
 */
package com.zenrolix.androidsdk.internal;

public enum MediaBoundType {
    UNBOUNDED, APP_BOUNDED
}
