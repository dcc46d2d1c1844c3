/*
 * Holds an engagement as parsed by Gson from its JSON field names, and exposes its id, channel
 * URL, status, operator, optional media state, platform and transferrable sites. The operator is
 * an EngagementOperator whose available media are derived from a single highest media type rather
 * than read as a list; mediaTypesUpTo performs that expansion. setOperatorUrl replaces the
 * operator with a copy that carries a new picture URL.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.engagement.EngagementState;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class Engagement2 {

    @com.google.gson.annotations.SerializedName("id")
    private String id;

    @com.google.gson.annotations.SerializedName("channel_url")
    private String channelUrl;

    @com.google.gson.annotations.SerializedName("site_id")
    private String siteId;

    @com.google.gson.annotations.SerializedName("status")
    private EngagementState.VisitorStatus status;

    @com.google.gson.annotations.SerializedName("operator")
    private EngagementOperator operator;

    @com.google.gson.annotations.SerializedName("media")
    private MediaState2 media;

    @com.google.gson.annotations.SerializedName("transferrable_sites")
    private List<EntityId> transferrableSites;

    @com.google.gson.annotations.SerializedName("platform")
    private String platform;

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Media may be absent from the payload, so it is wrapped in an Optional.
     */
    public Optional<MediaState2> getMedia() {
        return Optional.ofNullable(media);
    }

    public OperatorImpl getOperator() {
        return operator;
    }

    public String getPlatform() {
        return platform;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof Engagement2)) {
            return false;
        }

        return obj.hashCode() == this.hashCode();
    }

    public EngagementState.VisitorStatus getStatus() {
        return this.status;
    }

    public List<EntityId> getTransferrableSites() {
        return transferrableSites;
    }

    @Override
    public int hashCode() {
        // Combines every serialized field, including the operator and media.
        return Objects.hash(id, platform, channelUrl, siteId, status, operator, transferrableSites, media);
    }

    /**
     * Requires the stored siteId to be non-null; a null argument simply compares unequal.
     */
    public boolean isSite(String siteId) {
        return this.siteId.equals(siteId);
    }

    /**
     * Requires a non-null operator. The constructor does not set mediaType, so it is copied by
     * hand; without that, the copy's available media would expand from null to an empty array. The
     * media array passed in is the old operator's derived one, which the copy ignores in favour of
     * its own mediaType.
     */
    public void setOperatorUrl(String operatorUrl) {
        EngagementOperator updated = new EngagementOperator(operator.getId(), operator.getName(), operatorUrl, operator.getAvailableMedia());
        updated.mediaType = operator.mediaType;
        this.operator = updated;
    }

    /**
     * Each level includes every lower one: VIDEO gives VIDEO, AUDIO, PHONE, TEXT; AUDIO gives
     * AUDIO, PHONE, TEXT; TEXT gives only TEXT. Null gives an empty array without logging. Any
     * other value, PHONE included, is logged and also gives an empty array.
     */
    public static Engagement.MediaType[] mediaTypesUpTo(Engagement.MediaType highest) {
        if (highest == null) return new Engagement.MediaType[0];
        switch (highest) {
            case VIDEO:
                return new Engagement.MediaType[] {
                        Engagement.MediaType.VIDEO,
                        Engagement.MediaType.AUDIO,
                        Engagement.MediaType.PHONE,
                        Engagement.MediaType.TEXT
                };
            case AUDIO:
                return new Engagement.MediaType[] {
                        Engagement.MediaType.AUDIO,
                        Engagement.MediaType.PHONE,
                        Engagement.MediaType.TEXT
                };
            case TEXT:
                return new Engagement.MediaType[] { Engagement.MediaType.TEXT };
            default:
                Log2.log("Glia:Engagement",
                        "Unsupported highest media type: " + highest);
                return new Engagement.MediaType[0];
        }
    }

    public static class EngagementOperator extends OperatorImpl {

        /**
         * The single media type the server reports. getAvailableMedia expands it instead of using
         * the array held by the parent.
         */
        @com.google.gson.annotations.SerializedName("media_type")
        private Engagement.MediaType mediaType;

        public EngagementOperator(String id, String name, String pictureUrl, Engagement.MediaType[] mediaTypes) {
            super(id, name, pictureUrl, mediaTypes);
        }

        @Override
        public Engagement.MediaType[] getAvailableMedia() {
            return mediaTypesUpTo(mediaType);
        }
    }
}
