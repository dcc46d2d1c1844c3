/*
 * Pairs a named callback and its payload list with the latest scan record set on it, which
 * deliverTag hands on.
 */
package com.talvario.sdk;

import java.util.List;

class PendingTag {
    public final String name;
    public final TagCallback callback;
    public final List<byte[]> payloads;
    public BtScanRecord tag;

    public PendingTag(String name, TagCallback callback, List<byte[]> payloads) {
        this.name = name;
        this.callback = callback;
        this.payloads = payloads;
    }

    public void setTag(BtScanRecord tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "[" + name + "," + callback + "]";
    }

    /**
     * Fires at most once per setTag: the record is cleared after the callback, and a null record
     * does nothing.
     */
    public void deliverTag() {
        if (tag != null) {
            callback.handleTag(tag);
            tag = null;
        }
    }
}
