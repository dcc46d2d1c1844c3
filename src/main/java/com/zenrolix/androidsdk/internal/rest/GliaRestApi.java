/*
 * Declares the Retrofit endpoints for site tokens, site info, visitors, survey answers, queues and
 * queue tickets. Relative paths resolve against the base URL of the Retrofit instance that creates
 * the interface, and bodies and results pass through its converter. Every method except getFromUrl
 * sets a fixed User-Agent, and every method except createSiteToken takes its Authorization header
 * value from the caller. Each method returns an unexecuted Call that runs only when executed or
 * enqueued.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.internal.AccessTokenResponse;
import com.zenrolix.androidsdk.internal.ApiCredentials;
import com.zenrolix.androidsdk.internal.MediaRequestBody;
import com.zenrolix.androidsdk.internal.QueuesResponse;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.SiteInfoImpl;
import com.zenrolix.androidsdk.internal.SurveyAnswersRequest;
import com.zenrolix.androidsdk.internal.VisitorInfoData;
import com.zenrolix.androidsdk.internal.VisitorInfoUpdate;
import com.zenrolix.androidsdk.internal.VisitorWrapper;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

import retrofit2.Call;

interface GliaRestApi {

    /**
     * The only request without an Authorization header; it posts the API credentials and returns
     * an access token response.
     */
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    @POST("sites/tokens")
    Call<AccessTokenResponse> createSiteToken(@Body ApiCredentials credentials);

    /**
     * The site_id argument fills the path segment of the same name.
     */
    @GET("sites/{site_id}")
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    Call<SiteInfoImpl> getSite(@Header("Authorization") String authorization,
                               @Path("site_id") String site_id);

    /**
     * Creates a visitor from the wrapped visitor data and returns a session token.
     */
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    @POST("visitors")
    Call<SessionToken> createVisitor(@Header("Authorization") String authorization,
                                     @Body VisitorWrapper visitorWrapper);

    /**
     * Same body as createVisitor, but addressed to an existing visitor id in the path, returning a
     * session token for it.
     */
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    @POST("visitors/{visitor_id}/token")
    Call<SessionToken> createVisitorToken(@Header("Authorization") String authorization,
                                           @Path("visitor_id") String visitor_id,
                                           @Body VisitorWrapper visitorWrapper);

    /**
     * Both ids are substituted into the URL, so both are required.
     */
    @GET("sites/{site_id}/visitors/{visitor_id}")
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    Call<VisitorInfoData> getVisitor(@Header("Authorization") String authorization,
                                     @Path("site_id") String site_id,
                                     @Path("visitor_id") String visitor_id);

    /**
     * Takes an absolute URL instead of a relative path and sets no fixed headers; with Streaming
     * the body is returned unbuffered, so the caller must read and close it.
     */
    @GET
    @Streaming
    Call<ResponseBody> getFromUrl(@Url String url, @Header("Authorization") String authorization);

    /**
     * The result is the raw ResponseBody, so the converter parses nothing on success.
     */
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4",
    })
    @POST("surveys/{survey_id}/answers")
    Call<ResponseBody> submitSurveyAnswers(@Header("Authorization") String authorization,
                                           @Path("survey_id") String survey_id,
                                           @Body SurveyAnswersRequest surveyAnswersRequest);

    /**
     * No Accept header here, unlike the visitor calls; the site ids go into one site_ids[] query
     * value exactly as passed.
     */
    @GET("queues")
    @Headers({
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    Call<QueuesResponse> getQueues(@Header("Authorization") String authorization,
                                   @Query("site_ids[]") String site_ids);

    /**
     * Returns the raw body; no typed response is parsed.
     */
    @Headers({
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4"
    })
    @POST("queue_tickets")
    Call<ResponseBody> createQueueTicket(@Header("Authorization") String authorization,
                                         @Body MediaRequestBody mediaRequestBody);

    /**
     * Deletion sends no body, so only User-Agent is fixed.
     */
    @DELETE("queue_tickets/{queued_ticket_id}")
    @Headers("User-Agent: Acme Android SDK 0.24.4")
    Call<ResponseBody> deleteQueueTicket(@Header("Authorization") String authorization,
                                         @Path("queued_ticket_id") String queueTicketId);

    /**
     * Partial visitor update; the body is serialized by the converter's Gson, and the Object
     * result type accepts any JSON response.
     */
    @PATCH("sites/{site_id}/visitors/{visitor_id}")
    @Headers({
            "Accept: application/vnd.salemove.v1+json",
            "Content-Type: application/json",
            "User-Agent: Acme Android SDK 0.24.4",
    })
    Call<Object> updateVisitor(@Header("Authorization") String authorization,
                               @Path("site_id") String siteId,
                               @Path("visitor_id") String visitorId,
                               @Body VisitorInfoUpdate visitorInfoUpdate);
}
