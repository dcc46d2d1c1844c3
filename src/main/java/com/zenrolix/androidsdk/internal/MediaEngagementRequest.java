/*
 * Builds a media engagement request body from an id plus optional video and audio options chosen
 * by a resolution.
 */
package com.zenrolix.androidsdk.internal;

public class MediaEngagementRequest extends BaseJsonModel {
    @com.google.gson.annotations.SerializedName("id")
    private Double id;
    @com.google.gson.annotations.SerializedName("video")
    private MediaOptions video;
    @com.google.gson.annotations.SerializedName("audio")
    private MediaOptions audio;

    public MediaEngagementRequest(Double id, PendingRequest.Resolution resolution) {
        this.id = id;
        // A null resolution leaves both video and audio null.
        if (resolution != null) {
            // A visitor in the resolution adds video options and an operator adds audio options,
            // both with the BROWSER target. For example, a resolution with only an operator yields
            // audio alone.
            if (resolution.hasVisitor()) {
                this.video = new MediaOptions();
                video.type = MedraConnection2.ShareTarget.BROWSER;
            }
            if (resolution.hasOperator()) {
                this.audio = new MediaOptions();
                audio.type = MedraConnection2.ShareTarget.BROWSER;
            }
        }
    }

    public static class MediaOptions {
        @com.google.gson.annotations.SerializedName("type")
        public MedraConnection2.ShareTarget type;
        // Serialized under its field name
        public boolean b = false;
    }
}
