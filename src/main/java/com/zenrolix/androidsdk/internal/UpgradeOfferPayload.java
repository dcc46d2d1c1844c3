/*
 * Gson-mapped body of a media upgrade offer, carrying its id, target participant, engagement id
 * and the offered audio and video directions.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.google.gson.annotations.SerializedName;

public class UpgradeOfferPayload {
    @SerializedName("id")
    private String id;

    @SerializedName("target")
    private Chat.Participant target;

    @SerializedName("engagement_id")
    private String engagementId;

    @SerializedName("video")
    private MediaDirection video = null;

    @SerializedName("audio")
    private MediaDirection audio = null;

    public String getId() {
        return id;
    }

    public Chat.Participant getTarget() {
        return target;
    }

    public String getEngagementId() {
        return engagementId;
    }

    public MediaDirection getVideo() {
        // An absent "video" key leaves the field null, which reads as NONE, so callers never get
        // null; getAudio does the same for audio.
        return video == null ? MediaDirection.NONE : video;
    }

    public MediaDirection getAudio() {
        return audio == null ? MediaDirection.NONE : audio;
    }
}
