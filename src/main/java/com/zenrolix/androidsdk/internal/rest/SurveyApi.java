/*
 * Submits a visitor's survey answers once a session token is available: submitSurvey subscribes to
 * visitor state on the token provider, and when the provider delivers a token the answers for the
 * given engagement and survey are sent with it as a bearer header. Both the request's success and
 * its error are registered on the same Consumer of exceptions.
 */
package com.zenrolix.androidsdk.internal.rest;

import androidx.annotation.NonNull;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.SurveyAnswersRequest;
import com.zenrolix.androidsdk.internal.VisitorInfoManager;

import java.util.List;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

public class SurveyApi {

    private final VisitorInfoManager tokenProvider;
    @NonNull
    private final GliaRestApi surveyService;

    public SurveyApi(VisitorInfoManager tokenProvider, @NonNull EndpointProvider sdkConfiguration) {
        this(tokenProvider, GsonProvider.apiWithPrimaryUrl(sdkConfiguration).create(GliaRestApi.class));
    }

    /**
     * Takes a ready REST service; the other constructor builds one from the endpoint
     * configuration's primary URL.
     */
    public SurveyApi(VisitorInfoManager tokenProvider, @NonNull GliaRestApi service) {
        this.tokenProvider = tokenProvider;
        this.surveyService = service;
    }

    public void submitSurvey(String engagementId, String surveyId, List<Survey.Answer> answers, Consumer<GliaException> callback) {
        // The same callback is handed to subscribeVisitorState and is also captured for the
        // eventual request.
        tokenProvider.subscribeVisitorState(callback, token -> sendSurveyAnswers(engagementId, answers, surveyId, callback, token));
    }

    private void sendSurveyAnswers(String engagementId, List<Survey.Answer> answers, String surveyId, Consumer<GliaException> callback, SessionToken token) {
        String authHeader = "Bearer " + token.getAccessToken();
        // Engagement id and answers form the request body, while the survey id is passed to the
        // service as a separate argument.
        SurveyAnswersRequest answersRequest = new SurveyAnswersRequest(engagementId, answers);
        this.surveyService.submitSurveyAnswers(authHeader, surveyId, answersRequest)
                .enqueue(ResponseHandler.create()
                        .convertResult(SurveyApi::mapSurveyError)
                        .onError(callback)
                        .onSuccess(callback)
                        .createRetrofitCallback());
    }

    // no survey-specific error is derived from a successful response
    private static GliaException mapSurveyError(ResponseBody ignoredErrorResponse) {
        return null;
    }
}
