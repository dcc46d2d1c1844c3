/*
 * Enum with two constants separating tag scanning from SVR scanning.
 */
package com.talvario.sdk;

enum BtScanType {
    TAG,
    SVR
}
