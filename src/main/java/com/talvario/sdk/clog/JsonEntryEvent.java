/*
 * Event object whose toString is its Gson JSON; the transient truncated flag, which truncate sets,
 * is left out of that JSON.
 */
package com.talvario.sdk.clog;

import com.talvario.sdk.util.GsonHelper;
import com.google.gson.JsonObject;
public class JsonEntryEvent {
    public transient boolean truncated = false;
    public JsonEntryEvent(String name, JsonObject paramsJson) {
    }

    @Override
    public String toString() {
        return GsonHelper.getGson().toJson(this, JsonEntryEvent.class);
    }

    public boolean truncate(int maxParams) {
        truncated = true;
        return true;
    }
}
