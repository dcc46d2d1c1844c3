/*
 * Gson-serialized request body that carries an action name, with its audio_type field fixed to the
 * browser share target.
 */
package com.zenrolix.androidsdk.internal;

public class ActionBody {
    @com.google.gson.annotations.SerializedName("action")
    final public String action;

    @com.google.gson.annotations.SerializedName("audio_type")
    public final ShareTarget audioType = ShareTarget.BROWSER;

    public ActionBody(String action) {
        this.action = action;
    }
}
