/*
 * Base class for models that turn themselves into a JSONObject by passing themselves to JsonUtil.
 */
package com.zenrolix.androidsdk.internal;

import org.json.JSONObject;

public abstract class BaseJsonModel implements JsonPayload.JsonSource {

    @Override
    public JSONObject toJson() {
        return JsonUtil.toJson(this);
    }
}
