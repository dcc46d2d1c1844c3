package com.zenrolix.androidsdk.engagement;

import app.annotations.b_2;

/**
 * Immutable pair of question id and response, serialized under the annotated field names.
 */
public class SurveyAnswer<T> implements Survey.Answer {
    @b_2("question_id")
    private final String questionId;
    @b_2("response")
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
