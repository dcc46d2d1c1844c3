/*
 * A Function whose id picks one of two mappings: id 0 passes the value to
 * EngagementRepository.mapValue, and any other id reads the answer from a QuestionItem.
 */
package com.zenrolix.androidsdk.internal.engagement;

import com.zenrolix.widgets.survey.QuestionItem;

import java.util.function.Function;

public final class SurveyAnswerFunction implements Function {
    public static final SurveyAnswerFunction INTERFACE = new SurveyAnswerFunction(0);
    public static final SurveyAnswerFunction INSTANCE = new SurveyAnswerFunction(1);
    // Selects which of the grouped functions this instance performs
    public final int id;

    public SurveyAnswerFunction(int i) {
        this.id = i;
    }

    /**
     * The default branch casts without checking, so any instance other than id 0 fails on input
     * that is not a QuestionItem.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.id) {
            case 0:
                return EngagementRepository.mapValue(obj);
            default:
                return ((QuestionItem) obj).getAnswer();
        }
    }
}
