/*
 * Defines objects that turn themselves into a JsonEntryEvent, with two type strings for drive
 * start and drive stop.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.clog.JsonEntryEvent;

public interface EventSource {
    String EVENT_TYPE_DRIVE_START = "cmt_drive_start";
    String EVENT_TYPE_DRIVE_STOP = "cmt_drive_stop";

    JsonEntryEvent toJsonEntryEvent();
    
    /**
     * Builds an anonymous source whose event carries only the given type and null. A new
     * JsonEntryEvent is created on each call.
     */
    static EventSource fromType(final String type) {
        return new EventSource() {
            @Override
            public JsonEntryEvent toJsonEntryEvent() {
                return new JsonEntryEvent(type, null);
            }
        };
    }
}
