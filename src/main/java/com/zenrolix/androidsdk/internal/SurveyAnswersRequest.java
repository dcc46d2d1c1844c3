/*
 * Request body that Gson serializes as engagement_id plus an answers list; both values are set
 * once in the constructor.
 */
package com.zenrolix.androidsdk.internal;

import com.zenrolix.androidsdk.engagement.Survey;

import java.util.List;

public class SurveyAnswersRequest {
    @com.google.gson.annotations.SerializedName("engagement_id")
    private final String engagementId;

    @com.google.gson.annotations.SerializedName("answers")
    private final List<Survey.Answer> answers;

    public SurveyAnswersRequest(final String engagementId, final List<Survey.Answer> answers) {
        this.engagementId = engagementId;
        this.answers = answers;
    }
}
