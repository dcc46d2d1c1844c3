/*
 * Immutable holder pairing a question id with a response of any type; Gson serializes the two
 * fields under the names question_id and response.
 */
package com.zenrolix.androidsdk.engagement;

import com.google.gson.annotations.SerializedName;

public class SurveyAnswer<T> implements Survey.Answer {
    @SerializedName("question_id")
    private final String questionId;
    @SerializedName("response")
    private final T response;

    public SurveyAnswer(String questionId, T response) {
        this.questionId = questionId;
        this.response = response;
    }

    @Override
    public String getQuestionId() {
        return this.questionId;
    }

    @Override
    public T getResponse() {
        return this.response;
    }
}
