package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

/**
 * Payloads the SDK sends over its socket channels as JSON.
 */
public interface JsonPayload {

    /**
     * A model that can write itself as a JSON object.
     */
    interface JsonSource {
        JSONObject toJson();
    }
}
