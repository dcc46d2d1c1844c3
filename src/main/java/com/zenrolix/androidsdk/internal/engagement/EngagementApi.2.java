package com.zenrolix.androidsdk.internal.engagement;

import ah.p_2;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.URLUtil;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.EngagementRequest;
import com.zenrolix.androidsdk.GliaConfig;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.OutgoingEngagementRequest;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.VisitorContext;
import com.zenrolix.androidsdk.comms.EngagementOptions;
import com.zenrolix.androidsdk.comms.MediaDirection;
import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.fcm.PushNotificationEvent;
import com.zenrolix.androidsdk.internal.EngagementFileImpl;
import com.zenrolix.androidsdk.internal.EngagementRequest2;
import com.zenrolix.androidsdk.internal.Engagement2;
import com.zenrolix.androidsdk.internal.OperatorImpl;
import com.zenrolix.androidsdk.internal.EngagementRequestPayload;
import com.zenrolix.androidsdk.internal.OutgoingEngagementRequestImpl;
import com.zenrolix.androidsdk.internal.ClientConfig;
import com.zenrolix.androidsdk.internal.QueuedRequest;
import com.zenrolix.androidsdk.internal.WebhookConfig;
import com.zenrolix.androidsdk.internal.EngagementsResponse;
import com.zenrolix.androidsdk.internal.EntityId;
import com.zenrolix.androidsdk.internal.PushMessageBuilder;
import com.zenrolix.androidsdk.internal.EngagementManager;
import com.zenrolix.androidsdk.internal.SdkGuard;
import com.zenrolix.androidsdk.internal.Log2;
import com.zenrolix.androidsdk.internal.OneWayPayload;
import com.zenrolix.androidsdk.internal.IdValidator;
import com.zenrolix.androidsdk.internal.rest.ResponseHandler;
import com.zenrolix.androidsdk.internal.FileUploadParts;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.PubSubClient;
import com.zenrolix.androidsdk.internal.VisitorInfoManager;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngagementApi {
    private final LogUtil restApi;
    private final GliaConfig config;
    private final VisitorInfoManager sessionHolder;
    private final ah.i_2<JSONObject> responseObservable;
    private final ah.i_2<PubSubClient> tokenObservable;

    public EngagementApi(ah.i_2<JSONObject> responseObservable, ah.i_2<PubSubClient> tokenObservable, VisitorInfoManager sessionHolder, EndpointProvider endpointProvider) {
        this(responseObservable, tokenObservable, sessionHolder, GsonProvider.apiWithPrimaryUrl(endpointProvider).b(LogUtil.class), endpointProvider.getConfig());
    }

    public EngagementApi(ah.i_2<JSONObject> responseObservable, ah.i_2<PubSubClient> tokenObservable, VisitorInfoManager sessionHolder, LogUtil restApi, GliaConfig config) {
        this.responseObservable = responseObservable;
        this.tokenObservable = tokenObservable;
        this.sessionHolder = sessionHolder;
        this.restApi = restApi;
        this.config = config;
    }

    public ah.o<EngagementRequest.Outcome> getOutcome(String engagementId) {
        // Requests in each engagements response are flattened, and the first one with this id that
        // already has an outcome gives the result; the maybe completes empty if the stream ends
        // without such a request.
        return getEngagementsResponse().l(EngagementApi::requestsSource, false, Integer.MAX_VALUE)
                .j(ep -> hasId(engagementId, ep))
                .j(EngagementApi::hasOutcome)
                .p(EngagementRequestPayload::getOutcome)
                .k();
    }

    public ah.i_2<EngagementRequestPayload> getEngagements(String type) {
        // Only open requests are kept, meaning no outcome yet, for the configured site and of the
        // given type. Repeats with the same id are dropped, so a request already seen is not
        // emitted again.
        return getEngagementsResponse().l(EngagementApi::requestsCompletable, false, Integer.MAX_VALUE)
                .j(this::hasCurrentSite)
                .j(EngagementApi::hasNoOutcome)
                .j(p -> hasType(type, p))
                .g(EngagementRequestPayload::getId);
    }

    public void endEngagement(String engagementId, Consumer<GliaException> callback) {
        // Session errors go to the same consumer as request errors, so the consumer cannot tell
        // them apart.
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            endEngagementWithToken(engagementId, callback, visitor);
        });
    }

    private void endEngagementWithToken(String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        String token = node.getBearerToken();
        restApi.endEngagement(token, engagementId, new LogUtil.Producer())
               .j(createEmptyCallback(callback, "Failed to end engagement request"));
    }

    public void declineEngagement(String engagementId, Consumer<GliaException> callback) {
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            declineEngagementWithToken(engagementId, callback, visitor);
        });
    }

    private void declineEngagementWithToken(String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        String token = node.getBearerToken();
        restApi.declineEngagement(token, engagementId, new LogUtil.TagDeliveryTask())
               .j(createEmptyCallback(callback, "Failed to decline engagement request"));
    }

    public void acceptEngagement(String engagementId, VisitorContext visitorContext, Consumer<GliaException> callback) {
        // These checks run before any session lookup, so bad input fails at once without a network
        // call.
        if (Objects.isNull(visitorContext)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Visitor context can not be 'null'");
            return;
        }
        if (Objects.isNull(visitorContext.getType())) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Visitor context 'type' can not be 'null'");
            return;
        }
        if (Objects.isNull(visitorContext.getUrl()) || !visitorContext.getUrl().matches("^https?://.+")) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Visitor context 'url' is empty or has invalid value");
            return;
        }

        sessionHolder.subscribeVisitorState(callback, visitor -> {
            acceptEngagementWithToken(visitorContext, engagementId, callback, visitor);
        });
    }

    private void acceptEngagementWithToken(VisitorContext visitorContext, String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        LogUtil.AcceptBody body = new LogUtil.AcceptBody(visitorContext);
        restApi.acceptEngagement(node.getBearerToken(), engagementId, body)
               .j(createEmptyCallback(callback, "Failed to accept engagement request"));
    }

    /**
     * Turns an empty-bodied response into a consumer call. On success it passes null, meaning no
     * error; on failure the message is logged and the consumer gets the exception.
     */
    private on.d_2<Object> createEmptyCallback(Consumer<GliaException> callback, String errorMessage) {
        return ResponseHandler.create(Object.class, GliaException.class)
                .convertResult(EngagementApi::errorFromObject)
                .onError(error -> logAndConsume(errorMessage, callback, error))
                .onSuccess(callback)
                .createRetrofitCallback();
    }

    public void uploadFile(String engagementId, List<EntityId> visitors, File file, RequestCallback<EngagementFile> callback) {
        // The order matters: null first, then existence, then read permission, and each gives its
        // own cause before any MIME type is detected.
        if (file == null) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "File cannot be `null`");
            return;
        }
        if (!file.exists()) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "File does not exist");
            return;
        }
        if (!file.canRead()) {
            SdkGuard.notifyError(callback, GliaException.Cause.PERMISSIONS_DENIED, "The file read permission has not been granted");
            return;
        }

        xl.z_2.c_2 part;

        try {
            // The MIME type is worked out from the file; an unknown type ends the call with
            // FILE_FORMAT_UNSUPPORTED.
            part = FileUploadParts.createFilePart(file, "content");
        } catch (FileUploadParts.UnknownMimeTypeException ex) {
            SdkGuard.notifyError(callback, GliaException.Cause.FILE_FORMAT_UNSUPPORTED, "Unsupported file format");
            return;
        }

        uploadPart(engagementId, visitors, part, callback);
    }

    public void uploadUri(String engagementId, List<EntityId> visitors, Uri uri, RequestCallback<EngagementFile> callback) {
        if (uri == null) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Uri cannot be `null`");
            return;
        }

        // The application context's resolver reads the Uri content and display name for the
        // multipart part.
        ContentResolver cr = config.getContext().getContentResolver();
        xl.z_2.c_2 part;

        try {
            part = FileUploadParts.createUriPart(cr, uri, "content");
        } catch (FileUploadParts.UnknownMimeTypeException ex) {
            SdkGuard.notifyError(callback, GliaException.Cause.FILE_FORMAT_UNSUPPORTED, "Unsupported file format");
            return;
        } catch (FileUploadParts.MissingNameException e) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Failed to read file name from Uri. Please check that Uri is valid.");
            return;
        } catch (UnsupportedEncodingException e) {
            SdkGuard.notifyError(callback, GliaException.Cause.INTERNAL_ERROR, "Failed to encode filename");
            return;
        }

        uploadPart(engagementId, visitors, part, callback);
    }

    /**
     * Upload chain: take the visitor session, get its bearer token, build the upload call, run it
     * once, then start a scan of the stored file for the given visitors before the file reaches
     * the callback.
     */
    @SuppressLint("CheckResult")
    public void uploadPart(String engagementId, List<EntityId> visitors, xl.z_2.c_2 part, RequestCallback<EngagementFile> callback) {
        ah.o<SessionToken> visitorInfo = sessionHolder.getVisitorInfo();
        mh.e_2<SessionToken, String> tokens = new mh.e_2<>(visitorInfo, SessionToken::getBearerToken);
        mh.e_2<String, on.b_2<EngagementFileImpl>> calls = new mh.e_2<>(tokens, token -> createUploadCall(engagementId, part, token));
        mh.c_2<on.b_2<EngagementFileImpl>, EngagementFileImpl> uploads = new mh.c_2<>(calls, EngagementApi::uploadSingle);
        // The scan is started as a side effect on each successful upload; the callback gets the
        // uploaded file right away and does not wait for the scan to finish.
        ah.o<EngagementFileImpl> scanned = new mh.b_2<>(uploads, file -> startFileScan(visitors, file));
        scanned.a(new hh.e_2<>(
                file -> deliverFile(callback, file),
                error -> deliverUploadFailure(callback, error)));
    }

    private on.b_2<EngagementFileImpl> createUploadCall(String engagementId, xl.z_2.c_2 part, String token) {
        return restApi.uploadFile(token, engagementId, part);
    }

    private static ah.s_2<EngagementFileImpl> uploadSingle(on.b_2<EngagementFileImpl> call) {
        return new mh.a_2<>(emitter -> enqueueUpload(call, emitter));
    }

    private static void enqueueUpload(on.b_2<EngagementFileImpl> call, p_2<EngagementFileImpl> emitter) {
        // Status codes map to specific causes: 413 means the file is too large and 422 an
        // unsupported format; the function map below turns 403 into FILE_UPLOAD_FORBIDDEN and
        // returns null for every other code, leaving it to the default mapping.
        call.j(ResponseHandler.create(EngagementFileImpl.class)
                .addErrorMap(413, GliaException.Cause.FILE_TOO_LARGE)
                .addErrorMap(422, GliaException.Cause.FILE_FORMAT_UNSUPPORTED)
                .addErrorMap(EngagementApi::uploadForbiddenError)
                .onError(emitter::onError)
                .onSuccess(emitter::onSuccess)
                .createRetrofitCallback());
    }

    private static GliaException uploadForbiddenError(String body, int code) {
        if (code == 403) {
            return new GliaException("File uploading disabled", GliaException.Cause.FILE_UPLOAD_FORBIDDEN);
        }
        return null;
    }

    private void startFileScan(List<EntityId> entityIds, EngagementFileImpl engagementFile) {
        engagementFile.startScan(sessionHolder, entityIds);
    }

    @Deprecated
    @SuppressLint("CheckResult")
    public void downloadFile(String engagementId, String fileId, RequestCallback<InputStream> callback) {
        // Same pattern as the upload: token, then call, then one response, whose body stream goes
        // to the callback. The caller owns the stream and must close it.
        ah.o<SessionToken> visitorInfo = this.sessionHolder.getVisitorInfo();
        mh.e_2<SessionToken, String> tokens = new mh.e_2<>(visitorInfo, SessionToken::getBearerToken);
        mh.e_2<String, on.b_2<xl.h0_2>> calls = new mh.e_2<>(tokens, token -> createDownloadCall(engagementId, fileId, token));
        mh.c_2<on.b_2<xl.h0_2>, xl.h0_2> downloads = new mh.c_2<>(calls, EngagementApi::downloadSingle);
        // The byte stream is read from the response body, and closing it frees the connection.
        mh.e_2<xl.h0_2, InputStream> streams = new mh.e_2<>(downloads, xl.h0_2::byteStream);
        streams.a(new hh.e_2<>(
                result -> deliverStream(callback, result),
                err -> deliverDownloadFailure(callback, err)));
    }

    private on.b_2<xl.h0_2> createDownloadCall(String engagementId, String fileId, String token) {
        return restApi.downloadFile(token, engagementId, fileId);
    }

    private static ah.s_2<xl.h0_2> downloadSingle(on.b_2<xl.h0_2> call) {
        return new mh.a_2<>(emitter -> enqueueDownload(call, emitter));
    }

    private static void enqueueDownload(on.b_2<xl.h0_2> call, p_2<xl.h0_2> emitter) {
        call.j(ResponseHandler.create(xl.h0_2.class)
                .onError(emitter::onError)
                .onSuccess(emitter::onSuccess)
                .createRetrofitCallback());
    }

    public void getEngagement(String engagementId, RequestCallback<EngagementInfo> callback) {
        sessionHolder.subscribeVisitorState(error -> deliverErrorResult(callback, error), visitor -> {
            getEngagementWithToken(engagementId, callback, visitor);
        });
    }

    private void getEngagementWithToken(String engagementId, RequestCallback<EngagementInfo> callback, SessionToken node) {
        String bearer = node.getBearerToken();
        restApi.getEngagement(bearer, engagementId)
               .j(ResponseHandler
                       .create(LogHelper.class, EngagementInfo.class)
                       .convertResult(er -> toEngagementResult(engagementId, er))
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    public ah.i_2<Engagement2> getQueueTicketsState() {
        // Each emitted engagement array is flattened into single engagements, and only the latest
        // one is replayed to new subscribers.
        rh.a_2 replayed = getEngagementList().l(ah.i_2::m, false, Integer.MAX_VALUE)
                                .g(engagement -> engagement)
                                .r(1);
        // The replayed source is wrapped so subscribers share it, so the underlying subscription
        // is made once.
        return new lh.a0_2<>(replayed);
    }

    public ah.i_2<Engagement2[]> getEngagementList() {
        ah.i_2<EngagementsResponse> responses = getEngagementsResponse();
        // Responses whose engagements array is null are skipped, so the mapping below never gets a
        // null array.
        lh.n_2<EngagementsResponse> withEngagements = new lh.n_2<>(responses, EngagementApi::hasEngagements);
        lh.w_2<EngagementsResponse, Engagement2[]> engagements = new lh.w_2<>(withEngagements, EngagementsResponse::getEngagements);
        return new lh.w_2<>(engagements, this::filterSiteEngagements);
    }

    public ah.i_2<QueuedRequest[]> getEngagementsState() {
        // Only messages that have an "omniq" object holding "queue_tickets" pass; the tickets are
        // parsed and then limited to the configured site.
        return responseObservable.j(EngagementApi::hasOmniq)
                                  .p(EngagementApi::getOmniqObject)
                                  .j(EngagementApi::hasQueueTickets)
                                  .p(EngagementApi::getQueueTickets)
                                  .p(EngagementApi::parseQueuedRequests)
                                  .p(this::filterSiteQueuedRequests);
    }

    public ah.i_2<String> observeAnnotations(EngagementManager engagementManager) {
        String updateChannelName = "engagement_annotations:" + engagementManager.getEngagementId();

        // The key pairs the visitor id with the operator of the current queue ticket, and a new
        // key is built whenever either one changes; identical keys in a row are dropped.
        ah.i_2<String> screenshareKeys = ah.i_2.d(
                sessionHolder.getVisitorInfo().g(),
                engagementManager.observeQueueTicket(),
                EngagementApi::screenshareKey).s();

        // Joins the annotations channel for this engagement on each pub/sub client, sends a
        // "change" request and waits for its reply. The reply is then mapped to the values stored
        // under the screenshare keys it contains.
        return tokenObservable.y(pubSubClient -> joinPubSubChannel(updateChannelName, pubSubClient))
                .x(EngagementApi::sendChangeRequest)
                .x(change -> emitWith(screenshareKeys, change))
                .s();
    }

    /**
     * Returns null when the response has no payload, so the callback can get a null result with no
     * error.
     */
    private static EngagementInfo toEngagementResult(String engagementId, LogHelper result) {
        LogHelper.Payload engagementPayload = result.getPayload();
        if (engagementPayload != null) {
            return new EngagementInfo(engagementPayload, engagementId);
        }
        return null;
    }

    // Emits the value stored in the change under each screenshare key it contains.
    private static ah.l_2<String> emitWith(ah.i_2<String> screenshareKeys, JSONObject data) {
        return screenshareKeys.j(data::has)
                              .p(data::getString);
    }

    private static String screenshareKey(SessionToken visitor, OperatorImpl operator) {
        // Example: visitor "v1" and operator "o2" give "screenshare:v1:from:o2".
        return "screenshare:" + visitor.getId() + ":from:" + operator.getId();
    }

    private static ah.s_2<PubSubClient.PubSubChannel> joinPubSubChannel(String channel, PubSubClient pubSubClient) {
        return pubSubClient.joinChannel(channel);
    }

    private static ah.l_2<JSONObject> sendChangeRequest(PubSubClient.PubSubChannel pubSubObservable) {
        String requestType = "change";
        boolean waitForResponse = true;

        ah.l_2<JSONObject> request = pubSubObservable.sendRequest(requestType, waitForResponse);

        return request;
    }

    private boolean isSiteEngagement(Engagement2 engagement) {
        return engagement.belongsToSite(config.getSiteId());
    }

    public void requestEngagement(String queueId, VisitorContext visitorContext, RequestCallback<OutgoingEngagementRequest> callback) {
        requestEngagement(queueId, visitorContext, Engagement.MediaType.TEXT, null, null, null, callback);
    }

    public void requestEngagement(String queueId,
                                  VisitorContext visitorContext,
                                  Engagement.MediaType mediaType,
                                  EngagementOptions engagementOptions,
                                  String sourceOperatorId,
                                  Collection<PushNotificationEvent> pushNotificationEvents,
                                  RequestCallback<OutgoingEngagementRequest> callback) {
        requestEngagement(
                queueId,
                visitorContext,
                mediaType,
                engagementOptions,
                sourceOperatorId,
                pushNotificationEvents,
                new PushMessageBuilder(),
                callback);
    }

    @SuppressLint("ShouldUseStaticImport")
    public void requestEngagement(String queueId,
                                  VisitorContext visitorContext,
                                  Engagement.MediaType mediaType,
                                  EngagementOptions engagementOptions,
                                  String sourceOperatorId,
                                  Collection<PushNotificationEvent> pushNotificationEvents,
                                  PushMessageBuilder pushMessageBuilder,
                                  RequestCallback<OutgoingEngagementRequest> callback) {
        // The message says operator ID although the value checked is the queue id; callers match
        // on the INVALID_INPUT cause, not the text.
        if (!IdValidator.isValid(queueId)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid operator ID");
            return;
        }

        if (visitorContext == null) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid VisitorContext");
            return;
        }

        if (!URLUtil.isNetworkUrl(visitorContext.getUrl())) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid url in VisitorContext");
            return;
        }

        if (mediaType == null || mediaType == Engagement.MediaType.UNKNOWN) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid mediaType (might not be null or unknown)");
            return;
        }

        // A one-way media direction is allowed only for VIDEO; with TEXT or AUDIO plus ONE_WAY the
        // request fails here before any token is fetched.
        if (engagementOptions != null &&
            engagementOptions.mediaDirection == MediaDirection.ONE_WAY &&
            mediaType != Engagement.MediaType.VIDEO) {
            SdkGuard.notifyError(
                callback,
                GliaException.Cause.INVALID_INPUT,
                "The EngagementOptions.mediaDirection should not be set when the media type is " +
                mediaType);
            return;
        }

        // Only a direction other than null or NONE yields a payload, so after the check above the
        // payload is sent only for a video request; otherwise mediaOptions stays null.
        OneWayPayload mediaOptions = Optional.ofNullable(engagementOptions)
                .filter(EngagementApi::hasMediaDirection)
                .map(EngagementApi::oneWayPayload)
                .orElse(null);

        // State errors from the session are sent to the callback as a null result with the error.
        sessionHolder.subscribeVisitorState(
                illegalStateError -> deliverError(callback, illegalStateError),
                visitor -> requestEngagementWithToken(
                        pushMessageBuilder, sourceOperatorId, pushNotificationEvents, queueId, visitorContext, mediaType, mediaOptions, callback, visitor)
        );
    }

    private static boolean hasMediaDirection(EngagementOptions engagementOptions) {
        return engagementOptions.mediaDirection != null &&
                engagementOptions.mediaDirection != MediaDirection.NONE;
    }

    private void requestEngagementWithToken(PushMessageBuilder pushMessageBuilder, String sourceOperatorId, Collection<PushNotificationEvent> pushNotificationEvents, String queueId, VisitorContext visitorContext, Engagement.MediaType mediaType, OneWayPayload mediaOptions, RequestCallback<OutgoingEngagementRequest> callback, SessionToken node) {
        String token = node.getBearerToken();
        String accessToken = node.getAccessToken();
        // Webhook configs carry the access token and the source operator, so push events can reach
        // this visitor; the operator and event collection may be null.
        List<WebhookConfig> webhookConfigs = pushMessageBuilder
                .withAccessToken(accessToken)
                .withOperatorId(sourceOperatorId)
                .withPushEvents(pushNotificationEvents)
                .build();
        EngagementRequest2 body = new EngagementRequest2(
                config.getSiteId(),
                queueId,
                visitorContext,
                mediaType,
                mediaOptions,
                webhookConfigs);
        restApi.requestEngagement(token, body)
               .j(ResponseHandler.create(ClientConfig.class, OutgoingEngagementRequest.class)
                       .convertResult(this::createOutgoingRequest)
                       .addErrorMap(HttpURLConnection.HTTP_CONFLICT, GliaException.Cause.ALREADY_QUEUED)
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    public void cancelRequest(String requestId, Consumer<GliaException> callback) {
        if (!IdValidator.isValid(requestId)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid Engagement request ID");
            return;
        }
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            cancelRequestWithToken(requestId, callback, visitor);
        });
    }

    private void cancelRequestWithToken(String requestId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        // Cancel builds its own "Bearer " header from the access token, unlike the other calls
        // here, which pass getBearerToken() as it stands; the two token forms must not be swapped.
        String bearer = "Bearer " + node.getAccessToken();

        // The cancel endpoint expects the body {"action":"cancel"}.
        HashMap<String, String> body = new HashMap<>();
        body.put("action", "cancel");

        restApi.cancelEngagement(bearer, requestId, body)
               .j(ResponseHandler.create()
                       .convertResult(EngagementApi::errorFromResponse)
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    private OutgoingEngagementRequest createOutgoingRequest(ClientConfig response) {
        return new OutgoingEngagementRequestImpl(response, this);
    }

    private static boolean hasId(String engagementId, EngagementRequestPayload request) {
        // getId() is the receiver, so a request with a null id would throw here; a null
        // engagementId just fails to match.
        return request.getId().equals(engagementId);
    }

    private static boolean hasOutcome(EngagementRequestPayload request) {
        return request.getOutcome() != null;
    }

    private static boolean hasNoOutcome(EngagementRequestPayload payload) {
        return payload.getOutcome() == null;
    }

    private static boolean hasType(String type, EngagementRequestPayload request) {
        // getType() is the receiver, so a request with a null type would throw; a null type
        // argument matches nothing.
        return request.getType().equals(type);
    }

    private boolean hasCurrentSite(EngagementRequestPayload request) {
        // A request belongs to this site if any of its site entries matches the configured site
        // id.
        return request.getSites().stream().anyMatch(this::isCurrentSite);
    }

    private Engagement2[] filterSiteEngagements(Engagement2[] engagements) {
        return Arrays.stream(engagements)
                .filter(EngagementApi.this::isSiteEngagement)
                .toArray(EngagementApi::newEngagementArray);
    }

    private QueuedRequest[] filterSiteQueuedRequests(QueuedRequest[] requests) {
        return Arrays.stream(requests)
                .filter(EngagementApi.this::isSiteQueuedRequest)
                .toArray(EngagementApi::newQueuedRequestArray);
    }

    private boolean isSiteQueuedRequest(QueuedRequest queuedRequest) {
        // Queued requests compare site ids ignoring case, while engagement requests in
        // isCurrentSite use exact equals; keep this difference in mind when changing either one.
        return queuedRequest.getSiteId().equalsIgnoreCase(config.getSiteId());
    }

    private static boolean hasEngagement(JSONObject json) {
        return json.has("engagement");
    }

    private static boolean hasOmniq(JSONObject omniqObject) {
        return omniqObject.has("omniq");
    }

    private static QueuedRequest[] parseQueuedRequests(JSONArray positions) {
        return GsonProvider.fromJson(positions.toString(), QueuedRequest[].class);
    }

    private static EngagementsResponse parseEngagements(JSONObject resultOmniq) {
        return GsonProvider.fromJson(resultOmniq.toString(), EngagementsResponse.class);
    }

    private static JSONObject getOmniqObject(JSONObject response) throws JSONException {
        return response.getJSONObject("omniq");
    }

    private static JSONObject getEngagementObject(JSONObject response) throws JSONException {
        return response.getJSONObject("engagement");
    }

    private static boolean hasQueueTickets(JSONObject response) {
        return  response.has("queue_tickets");
    }

    private static JSONArray getQueueTickets(JSONObject response) throws JSONException {
        return response.getJSONArray("queue_tickets");
    }

    private boolean isCurrentSite(EntityId topic) {
        return topic.getId().equals(config.getSiteId());
    }

    private static Engagement2[] newEngagementArray(int size) {
        return new Engagement2[size];
    }

    private static QueuedRequest[] newQueuedRequestArray(int size) {
        return new QueuedRequest[size];
    }

    private static boolean hasEngagements(EngagementsResponse response) {
        return response.getEngagements() != null;
    }

    private static ah.l_2<EngagementRequestPayload> requestsCompletable(EngagementsResponse response) {
        return ah.i_2.m(response.getRequests());
    }

    private static ah.l_2<EngagementRequestPayload> requestsSource(EngagementsResponse response) {
        return ah.i_2.m(response.getRequests());
    }

    private ah.i_2<EngagementsResponse> getEngagementsResponse() {
        // Only messages that have an "engagement" object reach the parser; other messages on the
        // shared stream are ignored.
        return responseObservable.j(EngagementApi::hasEngagement)
                           .p(EngagementApi::getEngagementObject)
                           .p(EngagementApi::parseEngagements);
    }

    private static OneWayPayload oneWayPayload(EngagementOptions engagementOptions) {
        // Reached only for ONE_WAY or TWO_WAY, since NONE and null were filtered out, so the flag
        // is true just for ONE_WAY.
        return new OneWayPayload(engagementOptions.mediaDirection == MediaDirection.ONE_WAY);
    }

    private static void deliverError(RequestCallback callback, GliaException error) {
        callback.onResult(null, error);
    }

    private static void deliverFile(RequestCallback callback, EngagementFileImpl file) {
        SdkGuard.notifyResult(callback, file);
    }

    private static void deliverUploadFailure(RequestCallback callback, Throwable error) {
        SdkGuard.notifyFailure(callback, error);
    }

    private static void deliverStream(RequestCallback callback, InputStream fileInputStream) {
        SdkGuard.notifyResult(callback, fileInputStream);
    }

    private static void deliverDownloadFailure(RequestCallback callback, Throwable error) {
        SdkGuard.notifyFailure(callback, error);
    }

    private static void logAndConsume(String logMessage, Consumer<GliaException> callback, GliaException exception) {
        // The log takes the fixed message only, not the exception's details.
        Log2.log("Glia:EngagementApi", logMessage);
        callback.accept(exception);
    }

    private static void deliverErrorResult(RequestCallback callback, GliaException error) {
        callback.onResult(null, error);
    }

    // A successful response is reported to the consumer as no error.
    private static GliaException errorFromObject(Object error) {
        return null;
    }

    // A successful response is reported to the consumer as no error.
    private static GliaException errorFromResponse(xl.h0_2 response) {
        return null;
    }
}
