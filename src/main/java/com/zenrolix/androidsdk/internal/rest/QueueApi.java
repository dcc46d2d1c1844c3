/*
 * Issues queue requests to the REST service: it lists the site's queues with the application
 * token, creates a queue ticket for an engagement with the visitor's bearer token, and deletes a
 * ticket. Each request is enqueued asynchronously with a ResponseHandler that registers specific
 * HTTP code mappings along with the shared 422 mapper, so a closed, full or otherwise invalid
 * queue request reaches the caller as a typed exception. Ticket creation assembles its body from
 * site config, one queue id, media settings and push webhook configs.
 */
package com.zenrolix.androidsdk.internal.rest;

import com.zenrolix.androidsdk.internal.Log2;
import static java.net.HttpURLConnection.HTTP_CONFLICT;

import androidx.annotation.NonNull;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.zenrolix.androidsdk.internal.ErrorMapper;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.Logger;
import com.zenrolix.androidsdk.internal.MediaRequestBody;
import com.zenrolix.androidsdk.internal.OneWayPayload;
import com.zenrolix.androidsdk.internal.QueuesResponse;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.WebhookConfig;
import com.zenrolix.androidsdk.internal.PushMessageBuilder;
import com.zenrolix.androidsdk.queuing.Queue;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.ResponseBody;

public class QueueApi {
    private final EndpointProvider sdkConfiguration;
    @NonNull
    private final GliaRestApi queueService;

    public QueueApi(@NonNull EndpointProvider sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        this.queueService = GsonProvider.apiWithPrimaryUrl(sdkConfiguration)
                .create(GliaRestApi.class);
    }

    public void fetchQueues(RequestCallback<Queue[]> callback) {
        // Queue listing authenticates with the configured application token and site id, while the
        // ticket calls below use the visitor's access token as a bearer header.
        String appToken = "ApplicationToken " + sdkConfiguration.getConfig().getAppToken();

        queueService.getQueues(appToken, sdkConfiguration.getConfig().getSiteId())
                .enqueue(createQueuesCallback(callback));
    }

    @NonNull
    private retrofit2.Callback<QueuesResponse> createQueuesCallback(RequestCallback<Queue[]> callback) {
        // The raw QueuesResponse is reduced to its Queue array through getQueues before the
        // callback sees it.
        return ResponseHandler.create(QueuesResponse.class, Queue[].class)
                .addErrorMap(createErrorMapper())
                .convertResult(QueuesResponse::getQueues)
                .onError(callback)
                .onSuccess(callback)
                .createRetrofitCallback();
    }

    public void enqueueForEngagement(@NonNull SessionToken sessionToken,
                                     VisitorContext context,
                                     String queueId,
                                     Engagement.MediaType mediaType,
                                     EngagementOptions options,
                                     String pushToken,
                                     @NonNull Collection<PushNotificationEvent> events,
                                     Consumer<GliaException> callback) {
        // Supplies a fresh PushMessageBuilder; the longer overload takes the builder as a
        // parameter.
        enqueueForEngagement(sessionToken, context, queueId, mediaType, options, pushToken, events, new PushMessageBuilder(), callback);
    }

    public void enqueueForEngagement(@NonNull SessionToken sessionToken,
                                     VisitorContext context,
                                     String queueId,
                                     Engagement.MediaType mediaType,
                                     EngagementOptions options,
                                     String pushToken,
                                     @NonNull Collection<PushNotificationEvent> events,
                                     PushMessageBuilder pushMessageBuilder,
                                     Consumer<GliaException> callback) {
        // Null options, or a media direction that is null or NONE, give a null payload; otherwise
        // the payload flag is true only for ONE_WAY, so TWO_WAY yields OneWayPayload(false).
        OneWayPayload oneWayPayload = Optional.ofNullable(options)
                .filter(QueueApi::isMediaEnabled)
                .map(QueueApi::toOneWayRequest)
                .orElse(null);
        // The webhook list is built from the session's access token, the push device token and the
        // requested events.
        List<WebhookConfig> webhookConfig = pushMessageBuilder
                .setAccessToken(sessionToken.getAccessToken())
                .setDeviceToken(pushToken)
                .setEvents(events)
                .build();

        // The ticket targets a single queue, wrapped as a one-element list.
        MediaRequestBody body = new MediaRequestBody(sdkConfiguration.getConfig().getSiteId(),
                Collections.singletonList(queueId), mediaType, context, oneWayPayload, webhookConfig);
        String userToken = "Bearer " + sessionToken.getAccessToken();
        // Uses the same response handling as cancelTicket, so an HTTP 409 is reported as
        // ALREADY_QUEUED and a 422 goes through mapError.
        queueService.createQueueTicket(userToken, body).enqueue(createCancelCallback(callback));
    }

    /**
     * Public entry point also used by predicate mode 0; options must be non-null.
     */
    public static boolean isMediaEnabled(EngagementOptions options) {
        return isMediaDirectionSet(options);
    }

    private static boolean isMediaDirectionSet(EngagementOptions options) {
        return options.mediaDirection != null && options.mediaDirection != MediaDirection.NONE;
    }

    private static OneWayPayload toOneWayRequest(EngagementOptions options) {
        return new OneWayPayload(options.mediaDirection == MediaDirection.ONE_WAY);
    }

    public void cancelTicket(SessionToken sessionToken, String queueTicketId, Consumer<GliaException> callback) {
        String userToken = "Bearer " + sessionToken.getAccessToken();

        queueService.deleteQueueTicket(userToken, queueTicketId).enqueue(createCancelCallback(callback));
    }

    private retrofit2.Callback<ResponseBody> createCancelCallback(Consumer<GliaException> callback) {
        // A 409 maps to ALREADY_QUEUED and the shared mapper covers 422; a successful body is
        // converted through mapCancelResultStatic, which yields null for any body.
        return ResponseHandler.create()
                .addErrorMap(HTTP_CONFLICT, GliaException.Cause.ALREADY_QUEUED)
                .addErrorMap(createErrorMapper())
                .onError(callback)
                .onSuccess(callback)
                .convertResult(QueueApi::mapCancelResultStatic)
                .createRetrofitCallback();
    }

    @NonNull
    public ErrorMapper createErrorMapper() {
        return (errorResponse, code) -> mapError(errorResponse, code);
    }

    /**
     * Only 422 is mapped and any other code returns null. A null body, other details text, a
     * missing details field or a body that is not JSON all end in INVALID_INPUT, the last two
     * after the JSONException is logged. Example: 422 with body {"details":"Queue is full"} gives
     * QUEUE_FULL, and 500 gives null.
     */
    private static GliaException mapError(String errorResponse, int code) {
        // 422: the "details" field tells a closed or full queue apart from other invalid input
        if (code == 422) {
            try {
                String detailMessage = errorResponse != null ? new JSONObject(errorResponse).getString("details") : null;
                if ("Queue is closed".equals(detailMessage)) {
                    return new GliaException(errorResponse, GliaException.Cause.QUEUE_CLOSED);
                } else if ("Queue is full".equals(detailMessage)) {
                    return new GliaException(errorResponse, GliaException.Cause.QUEUE_FULL);
                }
            } catch (JSONException e) {
                Log2.error("Glia:QueueApi", "#getErrorMapper:detailMessage is missing", e);
            }
            return new GliaException(errorResponse, GliaException.Cause.INVALID_INPUT);
        }
        return null;
    }

    /**
     * Ignores the body and returns null for every response.
     */
    private static GliaException mapCancelResult(ResponseBody responseBody) {
        return null;
    }

    /**
     * Public static wrappers give method references and the dispatchers access to the private
     * helpers.
     */
    public static GliaException mapCancelResultStatic(ResponseBody responseBody) {
        return mapCancelResult(responseBody);
    }

    public static OneWayPayload toOneWayRequestStatic(EngagementOptions options) {
        return toOneWayRequest(options);
    }
}
