/*
 * Wraps the engagement REST endpoints and the shared realtime JSON stream for the visitor side of
 * an engagement. The stream methods each read responseObservable. The engagement methods pull the
 * "engagement" object out of a message, parse it, and narrow it by id, outcome, type or the
 * configured site id, while getEngagementsState reads "omniq" queue tickets instead. The command
 * methods first validate their input, then wait on sessionHolder for the visitor's token, and only
 * then enqueue a call from the Rest interface, reporting through ResponseHandler callbacks.
 * Uploads and the download put the same token step inside RxJava Singles.
 */
package com.zenrolix.androidsdk.internal.engagement;

import io.reactivex.rxjava3.core.SingleEmitter;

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
import com.zenrolix.androidsdk.engagement.Survey;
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
import com.zenrolix.androidsdk.internal.ActionBody;
import com.zenrolix.androidsdk.internal.ChatMessageEntity;
import com.zenrolix.androidsdk.internal.ChatMessageRequest;
import java.util.Map;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public class EngagementApi {
    /**
     * Endpoint set used for every network call here. Each call is given a token taken from the
     * visitor's session at call time.
     */
    private final Rest restApi;
    /**
     * Provides the site id used both to filter streamed data and to build request bodies, and the
     * Android context whose ContentResolver uploadUri reads from.
     */
    private final GliaConfig config;
    /**
     * Source of the visitor's SessionToken. Callback-style methods use subscribeVisitorState, and
     * the Rx upload and download chains use getVisitor, before any request is sent.
     */
    private final VisitorInfoManager sessionHolder;
    /**
     * Shared stream of raw realtime messages. Each stream method filters it by a top-level key, so
     * a message without that key is skipped rather than treated as an error.
     */
    private final io.reactivex.rxjava3.core.Observable<JSONObject> responseObservable;
    /**
     * Emits PubSubClient instances. observeAnnotations joins its channel again each time this
     * emits and drops the work tied to the previous client.
     */
    private final io.reactivex.rxjava3.core.Observable<PubSubClient> tokenObservable;

    /**
     * Builds the Rest implementation against the endpoint provider's primary URL, and takes the
     * config from the same provider.
     */
    public EngagementApi(io.reactivex.rxjava3.core.Observable<JSONObject> responseObservable, io.reactivex.rxjava3.core.Observable<PubSubClient> tokenObservable, VisitorInfoManager sessionHolder, EndpointProvider endpointProvider) {
        this(responseObservable, tokenObservable, sessionHolder, GsonProvider.apiWithPrimaryUrl(endpointProvider).create(Rest.class), endpointProvider.getConfig());
    }

    /**
     * Stores the collaborators exactly as given. Nothing is checked here, so a null argument only
     * fails later, when it is first used.
     */
    public EngagementApi(io.reactivex.rxjava3.core.Observable<JSONObject> responseObservable, io.reactivex.rxjava3.core.Observable<PubSubClient> tokenObservable, VisitorInfoManager sessionHolder, Rest restApi, GliaConfig config) {
        this.responseObservable = responseObservable;
        this.tokenObservable = tokenObservable;
        this.sessionHolder = sessionHolder;
        this.restApi = restApi;
        this.config = config;
    }

    /**
     * Searches every engagement message from subscription on for the first request with this id
     * that carries a non-null outcome. firstOrError emits that outcome and disposes the upstream.
     * It errors only if the stream completes without a match, so while the stream stays open and
     * no match arrives, the Single keeps waiting.
     */
    public io.reactivex.rxjava3.core.Single<EngagementRequest.Outcome> getOutcome(String engagementId) {
        return getEngagementsResponse().flatMap(EngagementApi::requestsSource, false, Integer.MAX_VALUE)
                .filter(ep -> hasId(engagementId, ep))
                .filter(EngagementApi::hasOutcome)
                .map(EngagementRequestPayload::getOutcome)
                .firstOrError();
    }

    /**
     * Emits pending requests of one type. A request passes only if one of its transferrable sites
     * matches the configured site id and it has no outcome yet. distinct by id means a request id
     * already emitted in this subscription is not emitted again when later messages repeat it.
     */
    public io.reactivex.rxjava3.core.Observable<EngagementRequestPayload> getEngagements(String type) {
        return getEngagementsResponse().flatMap(EngagementApi::requestsCompletable, false, Integer.MAX_VALUE)
                .filter(this::hasCurrentSite)
                .filter(EngagementApi::hasNoOutcome)
                .filter(p -> hasType(type, p))
                .distinct(EngagementRequestPayload::getId);
    }

    /**
     * Sends an "end" action once visitor state is known. The consumer gets null on success or the
     * error on failure, including the case where no visitor state is available.
     */
    public void endEngagement(String engagementId, Consumer<GliaException> callback) {
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            endEngagementWithToken(engagementId, callback, visitor);
        });
    }

    /**
     * PATCHes engagements/{id} with the end body. createEmptyCallback logs the fixed message on
     * failure before passing the error on.
     */
    private void endEngagementWithToken(String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        String token = node.getBearerToken();
        restApi.endEngagement(token, engagementId, new Rest.EndEngagementBody())
               .enqueue(createEmptyCallback(callback, "Failed to end engagement request"));
    }

    /**
     * Same flow as endEngagement, but the PATCH goes to engagement_requests/{id} with action
     * "decline".
     */
    public void declineEngagement(String engagementId, Consumer<GliaException> callback) {
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            declineEngagementWithToken(engagementId, callback, visitor);
        });
    }

    private void declineEngagementWithToken(String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        String token = node.getBearerToken();
        restApi.declineEngagementRequest(token, engagementId, new Rest.DeclineEngagementBody())
               .enqueue(createEmptyCallback(callback, "Failed to decline engagement request"));
    }

    public void acceptEngagement(String engagementId, VisitorContext visitorContext, Consumer<GliaException> callback) {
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

    /**
     * The accept body always declares text media next to the given visitor context, whatever media
     * the request had.
     */
    private void acceptEngagementWithToken(VisitorContext visitorContext, String engagementId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        Rest.AcceptEngagementBody body = new Rest.AcceptEngagementBody(visitorContext);
        restApi.acceptEngagementRequest(node.getBearerToken(), engagementId, body)
               .enqueue(createEmptyCallback(callback, "Failed to accept engagement request"));
    }

    /**
     * Callback for endpoints whose response body is ignored. convertResult maps any successful
     * body to a null error, so the consumer sees null on success. On failure the given message is
     * logged, and then the error reaches the same consumer.
     */
    private retrofit2.Callback<Object> createEmptyCallback(Consumer<GliaException> callback, String errorMessage) {
        return ResponseHandler.create(Object.class, GliaException.class)
                .convertResult(EngagementApi::errorFromObject)
                .onError(error -> logAndConsume(errorMessage, callback, error))
                .onSuccess(callback)
                .createRetrofitCallback();
    }

    /**
     * Checks run in the order null, existence, readability. A missing file therefore reports
     * INVALID_INPUT even when read permission is also lacking. Only an unknown MIME type is caught
     * while building the part, and the part is sent under the form field name "content".
     */
    public void uploadFile(String engagementId, List<EntityId> visitors, File file, RequestCallback<EngagementFile> callback) {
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

        okhttp3.MultipartBody.Part part;

        try {
            part = FileUploadParts.createFilePart(file, "content");
        } catch (FileUploadParts.UnknownMimeTypeException ex) {
            SdkGuard.notifyError(callback, GliaException.Cause.FILE_FORMAT_UNSUPPORTED, "Unsupported file format");
            return;
        }

        uploadPart(engagementId, visitors, part, callback);
    }

    /**
     * Reads the content through the app context's ContentResolver. Each failure of building the
     * part maps to its own cause: an unknown type is FILE_FORMAT_UNSUPPORTED, a missing display
     * name is INVALID_INPUT, and a filename that cannot be encoded is INTERNAL_ERROR.
     */
    public void uploadUri(String engagementId, List<EntityId> visitors, Uri uri, RequestCallback<EngagementFile> callback) {
        if (uri == null) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Uri cannot be `null`");
            return;
        }

        ContentResolver cr = config.getContext().getContentResolver();
        okhttp3.MultipartBody.Part part;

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
     * Chains the token lookup, the multipart POST and the scan start into one Single. It is
     * subscribed here and the disposable is not kept. startFileScan runs only after a successful
     * upload and before the file is handed to the callback. An error at any stage skips both steps
     * and goes to deliverUploadFailure.
     */
    @SuppressLint("CheckResult")
    public void uploadPart(String engagementId, List<EntityId> visitors, okhttp3.MultipartBody.Part part, RequestCallback<EngagementFile> callback) {
        io.reactivex.rxjava3.core.Single<SessionToken> visitorInfo = sessionHolder.getVisitor();
        io.reactivex.rxjava3.internal.operators.single.SingleMap<SessionToken, String> tokens = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(visitorInfo, SessionToken::getBearerToken);
        io.reactivex.rxjava3.internal.operators.single.SingleMap<String, retrofit2.Call<EngagementFileImpl>> calls = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(tokens, token -> createUploadCall(engagementId, part, token));
        io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<retrofit2.Call<EngagementFileImpl>, EngagementFileImpl> uploads = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<>(calls, EngagementApi::uploadSingle);
        io.reactivex.rxjava3.core.Single<EngagementFileImpl> scanned = new io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess<>(uploads, file -> startFileScan(visitors, file));
        scanned.subscribe(new io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<>(
                file -> deliverFile(callback, file),
                error -> deliverUploadFailure(callback, error)));
    }

    private retrofit2.Call<EngagementFileImpl> createUploadCall(String engagementId, okhttp3.MultipartBody.Part part, String token) {
        return restApi.uploadFile(token, engagementId, part);
    }

    /**
     * Wraps the Retrofit call in a Single that enqueues the call only when subscribed, not when
     * this method returns.
     */
    private static io.reactivex.rxjava3.core.SingleSource<EngagementFileImpl> uploadSingle(retrofit2.Call<EngagementFileImpl> call) {
        return new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(emitter -> enqueueUpload(call, emitter));
    }

    /**
     * Maps HTTP 413 to FILE_TOO_LARGE and 422 to FILE_FORMAT_UNSUPPORTED. Other codes are passed
     * to uploadForbiddenError, which handles 403.
     */
    private static void enqueueUpload(retrofit2.Call<EngagementFileImpl> call, SingleEmitter<EngagementFileImpl> emitter) {
        call.enqueue(ResponseHandler.create(EngagementFileImpl.class)
                .addErrorMap(413, GliaException.Cause.FILE_TOO_LARGE)
                .addErrorMap(422, GliaException.Cause.FILE_FORMAT_UNSUPPORTED)
                .addErrorMap(EngagementApi::uploadForbiddenError)
                .onError(emitter::onError)
                .onSuccess(emitter::onSuccess)
                .createRetrofitCallback());
    }

    /**
     * Code-based error mapper. It returns an exception only for 403, and null for any other code,
     * meaning this mapper does not claim that code.
     */
    private static GliaException uploadForbiddenError(String body, int code) {
        if (code == 403) {
            return new GliaException("File uploading disabled", GliaException.Cause.FILE_UPLOAD_FORBIDDEN);
        }
        return null;
    }

    /**
     * Starts the uploaded file's scan, passing the session holder and the entity ids given to the
     * upload.
     */
    private void startFileScan(List<EntityId> entityIds, EngagementFileImpl engagementFile) {
        engagementFile.startScan(sessionHolder, entityIds);
    }

    @Deprecated
    @SuppressLint("CheckResult")
    public void downloadFile(String engagementId, String fileId, RequestCallback<InputStream> callback) {
        io.reactivex.rxjava3.core.Single<SessionToken> visitorInfo = this.sessionHolder.getVisitor();
        io.reactivex.rxjava3.internal.operators.single.SingleMap<SessionToken, String> tokens = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(visitorInfo, SessionToken::getBearerToken);
        io.reactivex.rxjava3.internal.operators.single.SingleMap<String, retrofit2.Call<okhttp3.ResponseBody>> calls = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(tokens, token -> createDownloadCall(engagementId, fileId, token));
        io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<retrofit2.Call<okhttp3.ResponseBody>, okhttp3.ResponseBody> downloads = new io.reactivex.rxjava3.internal.operators.single.SingleFlatMap<>(calls, EngagementApi::downloadSingle);
        io.reactivex.rxjava3.internal.operators.single.SingleMap<okhttp3.ResponseBody, InputStream> streams = new io.reactivex.rxjava3.internal.operators.single.SingleMap<>(downloads, okhttp3.ResponseBody::byteStream);
        streams.subscribe(
                result -> deliverStream(callback, result),
                err -> deliverDownloadFailure(callback, err));
    }

    private retrofit2.Call<okhttp3.ResponseBody> createDownloadCall(String engagementId, String fileId, String token) {
        return restApi.getFile(token, engagementId, fileId);
    }

    private static io.reactivex.rxjava3.core.SingleSource<okhttp3.ResponseBody> downloadSingle(retrofit2.Call<okhttp3.ResponseBody> call) {
        return new io.reactivex.rxjava3.internal.operators.single.SingleCreate<>(emitter -> enqueueDownload(call, emitter));
    }

    /**
     * Unlike the upload, no status codes are mapped here. Every failure reaches the emitter as
     * ResponseHandler reports it.
     */
    private static void enqueueDownload(retrofit2.Call<okhttp3.ResponseBody> call, SingleEmitter<okhttp3.ResponseBody> emitter) {
        call.enqueue(ResponseHandler.create(okhttp3.ResponseBody.class)
                .onError(emitter::onError)
                .onSuccess(emitter::onSuccess)
                .createRetrofitCallback());
    }

    /**
     * Fetches the survey attached to an engagement. If no visitor state is available, the callback
     * gets a null result along with the error.
     */
    public void getEngagement(String engagementId, RequestCallback<Survey> callback) {
        sessionHolder.subscribeVisitorState(error -> deliverErrorResult(callback, error), visitor -> {
            getEngagementWithToken(engagementId, callback, visitor);
        });
    }

    /**
     * The wrapper is unwrapped by toEngagementResult. A successful response without a survey
     * object therefore reaches the callback as a null Survey rather than as an error.
     */
    private void getEngagementWithToken(String engagementId, RequestCallback<Survey> callback, SessionToken node) {
        String bearer = node.getBearerToken();
        restApi.getSurvey(bearer, engagementId)
               .enqueue(ResponseHandler
                       .create(SurveyWrapper.class, Survey.class)
                       .convertResult(er -> toEngagementResult(engagementId, er))
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    /**
     * Flattens each site-filtered engagement array into single engagements and drops any
     * engagement equal to one already emitted. replay(1) gives a new subscriber the latest one at
     * once. The ref count connects on the first subscriber and disconnects when the last one
     * leaves, so a subscriber after that point starts a new upstream subscription.
     */
    public io.reactivex.rxjava3.core.Observable<Engagement2> getQueueTicketsState() {
        io.reactivex.rxjava3.observables.ConnectableObservable replayed = getEngagementList().flatMap(io.reactivex.rxjava3.core.Observable::fromArray, false, Integer.MAX_VALUE)
                                .distinct(engagement -> engagement)
                                .replay(1);
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount<>(replayed);
    }

    /**
     * Drops messages whose parsed response has a null engagements array, then keeps only
     * engagements of the configured site. An array with no matching engagement is still emitted,
     * as an empty array.
     */
    public io.reactivex.rxjava3.core.Observable<Engagement2[]> getEngagementList() {
        io.reactivex.rxjava3.core.Observable<EngagementsResponse> responses = getEngagementsResponse();
        io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<EngagementsResponse> withEngagements = new io.reactivex.rxjava3.internal.operators.observable.ObservableFilter<>(responses, EngagementApi::hasEngagements);
        io.reactivex.rxjava3.internal.operators.observable.ObservableMap<EngagementsResponse, Engagement2[]> engagements = new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(withEngagements, EngagementsResponse::getEngagements);
        return new io.reactivex.rxjava3.internal.operators.observable.ObservableMap<>(engagements, this::filterSiteEngagements);
    }

    /**
     * Reads queue tickets from "omniq" messages, not "engagement" ones. A message needs "omniq"
     * holding a "queue_tickets" array. That array is parsed into QueuedRequest[] and narrowed to
     * the configured site, with site ids compared ignoring case. If "omniq" is not an object,
     * getJSONObject throws and the stream ends with that error.
     */
    public io.reactivex.rxjava3.core.Observable<QueuedRequest[]> getEngagementsState() {
        return responseObservable.filter(EngagementApi::hasOmniq)
                                  .map(EngagementApi::getOmniqObject)
                                  .filter(EngagementApi::hasQueueTickets)
                                  .map(EngagementApi::getQueueTickets)
                                  .map(EngagementApi::parseQueuedRequests)
                                  .map(this::filterSiteQueuedRequests);
    }

    /**
     * Each PubSubClient joins "engagement_annotations:" plus the engagement id and sends a
     * "change" request. Each JSON change is then checked against the current screenshare key. The
     * key comes from the visitor, read once, combined with every operator the queue ticket stream
     * emits. switchMapSingle and switchMap cancel the older channel and request when a newer one
     * arrives. share lets several subscribers use one join.
     */
    public io.reactivex.rxjava3.core.Observable<String> observeAnnotations(EngagementManager engagementManager) {
        String updateChannelName = "engagement_annotations:" + engagementManager.getEngagementId();

        io.reactivex.rxjava3.core.Observable<String> screenshareKeys = io.reactivex.rxjava3.core.Observable.combineLatest(
                sessionHolder.getVisitor().toObservable(),
                engagementManager.observeQueueTicket(),
                EngagementApi::screenshareKey).share();

        return tokenObservable.switchMapSingle(pubSubClient -> joinPubSubChannel(updateChannelName, pubSubClient))
                .switchMap(EngagementApi::sendChangeRequest)
                .switchMap(change -> emitWith(screenshareKeys, change))
                .share();
    }

    /**
     * Pairs the survey data with the engagement id it was fetched for. A response without a survey
     * gives null.
     */
    private static Survey toEngagementResult(String engagementId, SurveyWrapper result) {
        SurveyWrapper.SurveyData engagementPayload = result.getSurvey();
        if (engagementPayload != null) {
            return new SurveyImpl(engagementPayload, engagementId);
        }
        return null;
    }

    // Emits the value stored in the change under each screenshare key it contains.
    private static io.reactivex.rxjava3.core.ObservableSource<String> emitWith(io.reactivex.rxjava3.core.Observable<String> screenshareKeys, JSONObject data) {
        return screenshareKeys.filter(data::has)
                              .map(data::getString);
    }

    /**
     * For visitor id v1 and operator id op2 this gives "screenshare:v1:from:op2". That string must
     * match the key the change message uses.
     */
    private static String screenshareKey(SessionToken visitor, OperatorImpl operator) {
        return "screenshare:" + visitor.getId() + ":from:" + operator.getId();
    }

    private static io.reactivex.rxjava3.core.SingleSource<PubSubClient.PubSubChannel> joinPubSubChannel(String channel, PubSubClient pubSubClient) {
        return pubSubClient.joinChannel(channel);
    }

    /**
     * Sends a "change" request on the joined channel with the wait flag set. The returned source
     * emits whatever JSON replies the channel produces for it.
     */
    private static io.reactivex.rxjava3.core.ObservableSource<JSONObject> sendChangeRequest(PubSubClient.PubSubChannel pubSubObservable) {
        String requestType = "change";
        boolean waitForResponse = true;

        io.reactivex.rxjava3.core.ObservableSource<JSONObject> request = pubSubObservable.sendRequest(requestType, waitForResponse);

        return request;
    }

    /**
     * Delegates the site match to the engagement itself, passing the configured site id.
     */
    private boolean isSiteEngagement(Engagement2 engagement) {
        return engagement.isSite(config.getSiteId());
    }

    /**
     * Text-only shorthand with no engagement options, no source operator id and no push events.
     */
    public void requestEngagement(String queueId, VisitorContext visitorContext, RequestCallback<OutgoingEngagementRequest> callback) {
        requestEngagement(queueId, visitorContext, Engagement.MediaType.TEXT, null, null, null, callback);
    }

    /**
     * Supplies a new PushMessageBuilder for each request, so builder state is not shared between
     * requests.
     */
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

    /**
     * Validates in this order: the queue id format, a non-null context, a network url (URLUtil
     * accepts only http and https and rejects null), a media type that is neither null nor
     * UNKNOWN, and ONE_WAY direction only with VIDEO. For example, options with ONE_WAY and TEXT
     * media fail. ONE_WAY with VIDEO passes, and so does any other direction with TEXT.
     */
    @SuppressLint("ShouldUseStaticImport")
    public void requestEngagement(String queueId,
                                  VisitorContext visitorContext,
                                  Engagement.MediaType mediaType,
                                  EngagementOptions engagementOptions,
                                  String sourceOperatorId,
                                  Collection<PushNotificationEvent> pushNotificationEvents,
                                  PushMessageBuilder pushMessageBuilder,
                                  RequestCallback<OutgoingEngagementRequest> callback) {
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

        // Options that are null, or whose direction is null or NONE, yield null media options.
        // Otherwise the payload flag is true only for ONE_WAY.
        OneWayPayload mediaOptions = Optional.ofNullable(engagementOptions)
                .filter(EngagementApi::hasMediaDirection)
                .map(EngagementApi::oneWayPayload)
                .orElse(null);

        // A missing visitor state reaches the callback through deliverError, as a null result plus
        // the error.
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

    /**
     * Builds the webhook configs from the session's access token, the source operator id and the
     * push events. The body is then assembled with the configured site id. A 409 Conflict maps to
     * ALREADY_QUEUED, and a success is wrapped as an outgoing request that keeps a reference to
     * this API.
     */
    private void requestEngagementWithToken(PushMessageBuilder pushMessageBuilder, String sourceOperatorId, Collection<PushNotificationEvent> pushNotificationEvents, String queueId, VisitorContext visitorContext, Engagement.MediaType mediaType, OneWayPayload mediaOptions, RequestCallback<OutgoingEngagementRequest> callback, SessionToken node) {
        String token = node.getBearerToken();
        String accessToken = node.getAccessToken();
        List<WebhookConfig> webhookConfigs = pushMessageBuilder
                .setAccessToken(accessToken)
                .setDeviceToken(sourceOperatorId)
                .setEvents(pushNotificationEvents)
                .build();
        EngagementRequest2 body = new EngagementRequest2(
                config.getSiteId(),
                queueId,
                visitorContext,
                mediaType,
                mediaOptions,
                webhookConfigs);
        restApi.createEngagementRequest(token, body)
               .enqueue(ResponseHandler.create(ClientConfig.class, OutgoingEngagementRequest.class)
                       .convertResult(this::createOutgoingRequest)
                       .addErrorMap(HttpURLConnection.HTTP_CONFLICT, GliaException.Cause.ALREADY_QUEUED)
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    /**
     * An invalid id is rejected before waiting for visitor state, so no network call is made.
     */
    public void cancelRequest(String requestId, Consumer<GliaException> callback) {
        if (!IdValidator.isValid(requestId)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Invalid Engagement request ID");
            return;
        }
        sessionHolder.subscribeVisitorState(callback, visitor -> {
            cancelRequestWithToken(requestId, callback, visitor);
        });
    }

    /**
     * Here the Authorization value is built from the access token with a "Bearer " prefix, instead
     * of taken from getBearerToken as in the other calls. The body is the single pair
     * action=cancel.
     */
    private void cancelRequestWithToken(String requestId, java.util.function.Consumer<GliaException> callback, SessionToken node) {
        String bearer = "Bearer " + node.getAccessToken();

        HashMap<String, String> body = new HashMap<>();
        body.put("action", "cancel");

        restApi.updateEngagementRequest(bearer, requestId, body)
               .enqueue(ResponseHandler.create()
                       .convertResult(EngagementApi::errorFromResponse)
                       .onError(callback)
                       .onSuccess(callback)
                       .createRetrofitCallback());
    }

    private OutgoingEngagementRequest createOutgoingRequest(ClientConfig response) {
        return new OutgoingEngagementRequestImpl(response, this);
    }

    /**
     * Matches with String.equals on the payload's id, so the comparison is exact and
     * case-sensitive.
     */
    private static boolean hasId(String engagementId, EngagementRequestPayload request) {
        return request.getId().equals(engagementId);
    }

    private static boolean hasOutcome(EngagementRequestPayload request) {
        return request.getOutcome() != null;
    }

    private static boolean hasNoOutcome(EngagementRequestPayload payload) {
        return payload.getOutcome() == null;
    }

    private static boolean hasType(String type, EngagementRequestPayload request) {
        return request.getType().equals(type);
    }

    /**
     * A request belongs to this site if any of its transferrable sites has the configured id. A
     * request with an empty site list is excluded.
     */
    private boolean hasCurrentSite(EngagementRequestPayload request) {
        return request.getTransferrableSites().stream().anyMatch(this::isCurrentSite);
    }

    /**
     * Builds a new array of only the matching engagements; the input array is left unchanged.
     */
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

    /**
     * Unlike the engagement and request site checks, this comparison ignores case, so "ABC"
     * matches a configured "abc".
     */
    private boolean isSiteQueuedRequest(QueuedRequest queuedRequest) {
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

    /**
     * Throws JSONException if "engagement" exists but is not an object. That error ends the Rx
     * stream that is mapping it.
     */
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

    /**
     * Same as requestsSource: both flatten one response into its request payloads, in array order.
     */
    private static io.reactivex.rxjava3.core.ObservableSource<EngagementRequestPayload> requestsCompletable(EngagementsResponse response) {
        return io.reactivex.rxjava3.core.Observable.fromArray(response.getRequests());
    }

    private static io.reactivex.rxjava3.core.ObservableSource<EngagementRequestPayload> requestsSource(EngagementsResponse response) {
        return io.reactivex.rxjava3.core.Observable.fromArray(response.getRequests());
    }

    /**
     * Each call builds a new chain over the shared stream. A message passes only if it has
     * "engagement", and the object's JSON text is then parsed into an EngagementsResponse with
     * Gson.
     */
    private io.reactivex.rxjava3.core.Observable<EngagementsResponse> getEngagementsResponse() {
        return responseObservable.filter(EngagementApi::hasEngagement)
                           .map(EngagementApi::getEngagementObject)
                           .map(EngagementApi::parseEngagements);
    }

    /**
     * Callers have already removed null and NONE directions, so the flag here is true exactly when
     * the direction is ONE_WAY.
     */
    private static OneWayPayload oneWayPayload(EngagementOptions engagementOptions) {
        return new OneWayPayload(engagementOptions.mediaDirection == MediaDirection.ONE_WAY);
    }

    /**
     * Calls onResult directly with a null value, unlike the upload and download paths, which go
     * through SdkGuard.
     */
    private static void deliverError(RequestCallback callback, GliaException error) {
        callback.onResult(null, error);
    }

    private static void deliverFile(RequestCallback callback, EngagementFileImpl file) {
        SdkGuard.notifyResult(callback, file);
    }

    private static void deliverUploadFailure(RequestCallback callback, Throwable error) {
        SdkGuard.notifyError(callback, error);
    }

    private static void deliverStream(RequestCallback callback, InputStream fileInputStream) {
        SdkGuard.notifyResult(callback, fileInputStream);
    }

    private static void deliverDownloadFailure(RequestCallback callback, Throwable error) {
        SdkGuard.notifyError(callback, error);
    }

    /**
     * Logs only the fixed message under this class's log tag, not the exception itself, then
     * passes the exception to the consumer.
     */
    private static void logAndConsume(String logMessage, Consumer<GliaException> callback, GliaException exception) {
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
    private static GliaException errorFromResponse(okhttp3.ResponseBody response) {
        return null;
    }

    /**
     * Retrofit endpoint definitions. Every method takes the full Authorization header value as its
     * first argument. Most declare a versioned JSON Accept header and a fixed User-Agent as well.
     */
    public interface Rest {

        /**
         * With Gson this serialises to action "accept", media "text" and the given
         * visitor_context. media is fixed to the lowercase name of TEXT.
         */
        class AcceptEngagementBody {

            @com.google.gson.annotations.SerializedName("action")
            public String action = "accept";

            @com.google.gson.annotations.SerializedName("media")
            public String media = Engagement.MediaType.TEXT.name().toLowerCase();

            @com.google.gson.annotations.SerializedName("visitor_context")
            public VisitorContext visitorContext;

            public AcceptEngagementBody(VisitorContext visitorContext) {
                this.visitorContext = visitorContext;
            }
        }

        class DeclineEngagementBody {

            @com.google.gson.annotations.SerializedName("action")
            public String action = "decline";
        }

        class EndEngagementBody {

            @com.google.gson.annotations.SerializedName("action")
            public String action = "end";
        }

        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.POST("engagement_requests")
        retrofit2.Call<ClientConfig> createEngagementRequest(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Body EngagementRequest2 engagementRequest);

        /**
         * Multipart POST with no fixed Content-Type header, leaving Retrofit's multipart encoding
         * to set it along with the boundary.
         */
        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.Multipart
        @retrofit2.http.POST("engagements/{engagement_id}/files")
        retrofit2.Call<EngagementFileImpl> uploadFile(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Part MultipartBody.Part filePart);

        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PATCH("engagement_requests/{engagement_id}")
        retrofit2.Call<Object> acceptEngagementRequest(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Body AcceptEngagementBody acceptEngagementBody);

        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PATCH("engagements/{engagement_id}/media_upgrade_requests/{media_upgrade_request_id}")
        retrofit2.Call<ResponseBody> updateMediaUpgradeRequest(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Body ActionBody actionBody, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Path("media_upgrade_request_id") String mediaUpgradeRequestId);

        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PATCH("engagement_requests/{engagement_id}")
        retrofit2.Call<Object> declineEngagementRequest(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Body DeclineEngagementBody declineEngagementBody);

        @Deprecated
        @retrofit2.http.Headers({"User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.Streaming
        @retrofit2.http.GET("engagements/{engagement_id}/files/{file_id}")
        retrofit2.Call<ResponseBody> getFile(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Path("file_id") String fileId);

        @retrofit2.http.GET("engagements/{engagement_id}/survey")
        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        retrofit2.Call<SurveyWrapper> getSurvey(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId);

        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PATCH("engagements/{engagement_id}")
        retrofit2.Call<Object> endEngagement(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Body EndEngagementBody endEngagementBody);

        /**
         * Takes a free-form string map as the JSON body. cancelRequestWithToken sends
         * action=cancel through it.
         */
        @retrofit2.http.Headers({"Accept: application/vnd.salemove.v1+json", "Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PATCH("engagement_requests/{engagement_request_id}")
        retrofit2.Call<ResponseBody> updateEngagementRequest(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Path("engagement_request_id") String engagementRequestId, @retrofit2.http.Body Map<String, String> map);

        @retrofit2.http.Headers({"Content-Type: application/json", "User-Agent: SaleMove Android SDK 0.24.4"})
        @retrofit2.http.PUT("engagements/{engagement_id}/chat_messages/{id}")
        retrofit2.Call<ChatMessageEntity> updateChatMessage(@retrofit2.http.Header("Authorization") String authorization, @retrofit2.http.Body ChatMessageRequest chatMessageRequest, @retrofit2.http.Path("engagement_id") String engagementId, @retrofit2.http.Path("id") String id);
    }
}
