/*
 * Forwards two CallView callbacks to the CallActivity given at construction. A survey request is
 * passed to CallActivity.navigateToSurvey together with that activity, and a title update sets the
 * activity's title.
 */
package com.zenrolix.widgets.call;

import com.zenrolix.androidsdk.engagement.Survey;

public final class CallActivityListener
implements CallView.OnNavigateToSurveyListener,
CallView.OnTitleUpdatedListener {
    public final CallActivity activity;

    public CallActivityListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

    @Override
    public final void onSurvey(Survey survey) {
        CallActivity.navigateToSurvey(this.activity, survey);
    }

    @Override
    public final void onTitleUpdated(String title) {
        this.activity.setTitle(title);
    }
}
