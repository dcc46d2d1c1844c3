/*
 * A Function whose mode picks one of three mappings: mode 0 turns engagement options into a
 * one-way payload, mode 1 returns null for any input, and any other mode maps a survey answer. The
 * shared static instances fix those modes.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.widgets.survey.SurveyAdapter;

import java.util.function.Function;

public final class FunctionDispatcher implements Function {
    public static final FunctionDispatcher answerMapper = new FunctionDispatcher(2);
    public static final FunctionDispatcher engagementOptionsMapper = new FunctionDispatcher(0);
    public static final FunctionDispatcher responseExtractor = new FunctionDispatcher(1);
    public final int mode;

    public FunctionDispatcher(int i) {
        this.mode = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return QueueApi.toOneWayRequestStatic((EngagementOptions) obj);
            case 1:
                return VisitorApi.mapNullErrorStatic(obj);
            // Reached for mode 2 and for any value other than 0 and 1.
            default:

                return SurveyAdapter.SingleQuestionViewHolder.mapAnswer((Survey.Answer) obj);
        }
    }
}
