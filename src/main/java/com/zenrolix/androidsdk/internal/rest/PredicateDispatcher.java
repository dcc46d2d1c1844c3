/*
 * A Predicate whose mode selects the test: mode 0 checks that engagement options carry a media
 * direction other than NONE, mode 1 that a file attachment is ready to send, mode 2 that a survey
 * answer is non-null, and any other mode whether a question item shows an error.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.widgets.core.fileupload.model.FileAttachment;
import com.zenrolix.widgets.survey.QuestionItem;

import java.util.Objects;
import java.util.function.Predicate;

public final class PredicateDispatcher implements Predicate {
    public static final PredicateDispatcher answerNonNullFilter = new PredicateDispatcher(2);
    public static final PredicateDispatcher engagementOptionsFilter = new PredicateDispatcher(0);
    public static final PredicateDispatcher errorFilter = new PredicateDispatcher(3);
    public static final PredicateDispatcher fileReadyFilter = new PredicateDispatcher(1);
    public final int mode;

    public PredicateDispatcher(int i) {
        this.mode = i;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // Options must be non-null here, since isMediaEnabled reads their media direction
                // field.
                return QueueApi.isMediaEnabled((EngagementOptions) obj);
            case 1:
                return ((FileAttachment) obj).isReadyToSend();
            case 2:

                return Objects.nonNull((Survey.Answer) obj);
            default:
                return ((QuestionItem) obj).isShowError();
        }
    }
}
