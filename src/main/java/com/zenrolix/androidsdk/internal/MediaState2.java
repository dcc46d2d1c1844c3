/*
 * A value type for the audio and video stream states that Gson reads from the audio and video
 * keys, compared by value so that two states with the same streams are equal.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.comms.MediaDirection;

import java.util.Objects;

public class MediaState2 {
    @com.google.gson.annotations.SerializedName("audio")
    private StreamState audio;

    @com.google.gson.annotations.SerializedName("video")
    private StreamState video;

    public StreamState getAudio() {
        return audio;
    }

    public StreamState getVideo() {
        return video;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MediaState2 state = (MediaState2) obj;
        // Objects.equals treats two missing streams as equal, and hashCode uses the same two
        // fields so that equal states have equal hashes.
        return Objects.equals(audio, state.audio)
                && Objects.equals(video, state.video);
    }

    @Override
    public int hashCode() {
        return Objects.hash(audio, video);
    }

    /**
     * The state of one stream, made of a conference id, a share target type and a direction.
     */
    public static class StreamState {
        @com.google.gson.annotations.SerializedName("conference_id")
        private String conferenceId;

        @com.google.gson.annotations.SerializedName("type")
        private ShareTarget type;

        @com.google.gson.annotations.SerializedName("direction")
        private MediaDirection direction;

        public String getConferenceId() {
            return conferenceId;
        }

        public boolean isEnabled() {
            // Any direction other than NONE counts as enabled, including a null direction when the
            // JSON has no direction key.
            return direction != MediaDirection.NONE;
        }

        public boolean isTwoWay() {
            return direction == MediaDirection.TWO_WAY;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            StreamState state = (StreamState) obj;
            // Enums are compared by identity, which is enough because each constant has a single
            // instance.
            return direction == state.direction
                    && type == state.type
                    && Objects.equals(conferenceId, state.conferenceId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(direction, type, conferenceId);
        }
    }
}
