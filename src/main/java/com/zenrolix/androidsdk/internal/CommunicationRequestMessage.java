/*
 * Holds a JSON communication request read by Gson: a numeric id plus an offer naming media as
 * strings and a request flagging media as booleans. Each nested part turns absent or null fields
 * into plain boolean answers, so callers can ask hasAudio or isVideo without null checks and can
 * use isTerminal to spot a message that carries no media either way.
 */
package com.zenrolix.androidsdk.internal;

import com.google.gson.annotations.SerializedName;

public class CommunicationRequestMessage extends BaseJsonModel {
    @SerializedName("id")
    private Double id;
    @SerializedName("offer")
    private CommunicationRequestMediaOffer offer;
    @SerializedName("request")
    private CommunicationRequestMediaRequest request;

    public Double getId() {
        return id;
    }

    public CommunicationRequestMediaOffer getOffer() {
        return offer;
    }

    public CommunicationRequestMediaRequest getRequest() {
        return request;
    }

    @Override
    public String toString() {
        return "CommunicationRequestMessage{" +
                "id=" + id +
                ", " + offer +
                ", " + request +
                '}';
    }

    public static class CommunicationRequestMediaOffer {
        @SerializedName("video")
        private String video;
        @SerializedName("audio")
        private String audio;

        public boolean hasAudio() {
            // Only presence counts, so an empty string still reports audio.
            return audio != null;
        }

        public boolean hasVideo() {
            return video != null;
        }

        /** An offer of no media at all. */
        public boolean isTerminal() {
            return !hasAudio() && !hasVideo();
        }

        @Override
        public String toString() {
            return "CommunicationRequestMediaOffer{" +
                    "video='" + video + '\''
                    + ", audio='" + audio + '\''
                    + '}';
        }
    }

    public static class CommunicationRequestMediaRequest {
        @SerializedName("video")
        private Boolean video;
        @SerializedName("audio")
        private Boolean audio;

        public boolean isAudio() {
            // A missing or null flag counts as false, so {"audio": true} gives isAudio true and
            // isVideo false.
            return audio != null && audio;
        }

        public boolean isVideo() {
            return video != null && video;
        }

        /** A request for no media at all. */
        public boolean isTerminal() {
            // Unlike the offer, a flag that is present but false counts as absent, so {"audio":
            // false, "video": false} is terminal.
            return !isAudio() && !isVideo();
        }

        @Override
        public String toString() {
            return "CommunicationRequestMediaRequest{" +
                    "video=" + video +
                    ", audio=" + audio +
                    '}';
        }
    }
}
