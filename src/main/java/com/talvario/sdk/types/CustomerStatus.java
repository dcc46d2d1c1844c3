/*
 * Names two customer states; the whole enum is marked deprecated.
 */
package com.talvario.sdk.types;

@Deprecated
public enum CustomerStatus {
    Trial,
    PolicyHolder
}
