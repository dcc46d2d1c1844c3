/*
 * Receives the scan record when PendingTag.deliverTag fires.
 */
package com.talvario.sdk;

interface TagCallback {
    void handleTag(BtScanRecord sr);
}
