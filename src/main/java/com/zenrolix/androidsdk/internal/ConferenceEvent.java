package com.zenrolix.androidsdk.internal;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a change on a conference's PubSub channel: the conference's status and its
 * participants, each with its visitor id and whether it is muted.
 */
public class ConferenceEvent {
    @SerializedName("conference")
    public Conference conference;

    public static class Conference {
        @SerializedName("status")
        public String status;
        @SerializedName("participants")
        public List<Participant> participants;
    }

    public static class Participant {
        @SerializedName("visitor_id")
        public String visitorId;
        @SerializedName("muted")
        public boolean muted;
    }
}
