package com.talvario.sdk.types;

/**
 * Feedback a user sends about a trip's map.
 */
public class MapFeedbackRequest {
    public final String driveId;
    public final String feedback;

    public MapFeedbackRequest(String driveId, String feedback) {
        this.driveId = driveId;
        this.feedback = feedback;
    }
}
