package com.zenrolix.androidsdk.internal;

/**
 * audio_type is always BROWSER for every action sent.
 */
public class ActionBody {
    @p9.b_2("action")
    final public String action;

    @p9.b_2("audio_type")
    public final MedraConnection2.ShareTarget audioType = MedraConnection2.ShareTarget.BROWSER;

    public ActionBody(String action) {
        this.action = action;
    }
}
