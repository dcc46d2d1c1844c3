/*
 * Routes a click to one of four handlers chosen by kind. Kind 0 minimizes, 1 confirms and 2
 * declines ending the engagement on a CallView, and any other kind answers a boolean survey
 * question.
 */
package com.zenrolix.widgets.call;

import android.view.View;

import com.zenrolix.widgets.survey.SurveyAdapter;

public final class CallSurveyClickListener
implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must be a CallView for kinds 0 to 2 and a SurveyAdapter.BooleanQuestionViewHolder for
     * any other kind, or the cast in onClick fails.
     */
    public CallSurveyClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                SurveyAdapter.BooleanQuestionViewHolder.onAnswerClicked((SurveyAdapter.BooleanQuestionViewHolder)this.target, view);
                return;
            }
            case 2: {
                CallView.onEndEngagementDeclined((CallView)this.target, view);
                return;
            }
            case 1: {
                CallView.onEndEngagementConfirmed((CallView)this.target, view);
                return;
            }
            case 0: 
        }
        CallView.onMinimizeButtonClicked((CallView)this.target, view);
    }
}
