/*
 * Implements the public Engagement over an EngagementManager that holds the engagement state, with
 * chat, media and screen-sharing components sharing that manager and an EngagementApi for server
 * calls. The constructor subscribes the manager, exposes its end completable and state stream as
 * END and STATE_UPDATE events, and answers capabilities requests on each queue-state channel. It
 * also schedules close completeDelay milliseconds after the engagement completes, 1000 by default.
 * Public requests pass through SdkGuard to private helpers, which static invoke methods also
 * expose to the package's callback classes. close releases everything and nulls most fields; after
 * that getSurvey reports an outdated engagement, while most other calls throw
 * NullPointerException.
 */
package com.zenrolix.androidsdk.internal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.zenrolix.androidsdk.Engagement;
import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.Operator;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.Chat;
import com.zenrolix.androidsdk.comms.Media;
import com.zenrolix.androidsdk.engagement.EngagementFile;
import com.zenrolix.androidsdk.engagement.EngagementState;
import com.zenrolix.androidsdk.engagement.Survey;
import com.zenrolix.androidsdk.internal.engagement.EngagementApi;
import com.zenrolix.androidsdk.screensharing.ScreenSharing;


import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONObject;

public class EngagementImpl implements Engagement {
    /**
     * Listener registry keyed by event name; it is null after close, so on and off then throw
     * NullPointerException.
     */
    private ObservableEventAdapter events;
    /**
     * Holds the queue-state, capabilities and delayed-close subscriptions so that close can stop
     * them together.
     */
    public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;
    /**
     * Receives onActivityResult values as (requestCode, resultCode, data) triples; the same
     * subject feeds ScreenSharingImpl.
     */
    public io.reactivex.rxjava3.subjects.Subject<kotlin.Triple<Integer, Integer, Intent>> activityResults;
    public ScreenSharingImpl screenSharing;
    private ChatImpl chat;
    private MediaController media;
    /**
     * Engagement id read once at the end of construction; getSurvey uses it rather than the live
     * state.
     */
    private String engagementKey;
    private EngagementManager engagementData;
    private EngagementApi engagementApi;

    /**
     * Builds a new EngagementManager from the engagement, the list held by the app's engagement
     * manager and the lifecycle state stream, plus a fresh PublishSubject for activity results.
     */
    public EngagementImpl(Engagement2 engagement, EndpointProvider engagementConfig, AppComponents appComponents) {
        this(engagementConfig,
                appComponents,
                new EngagementManager(engagement,
                        appComponents.getEngagementManager().getEngagementList(),
                        appComponents.getLifecycleStateObservable()),
                io.reactivex.rxjava3.subjects.PublishSubject.create());
    }

    public EngagementImpl(
            EndpointProvider endpointProvider,
            AppComponents appComponents,
            EngagementManager engagementData,
            io.reactivex.rxjava3.subjects.Subject<kotlin.Triple<Integer, Integer, Intent>> activityResultSubject) {
        // Fixes the close delay at 1000 ms and gives chat and media the same engagementData
        // instance that the engagement itself uses.
        this(
                endpointProvider,
                appComponents,
                1000,
                activityResultSubject,
                new ChatImpl(appComponents, endpointProvider, engagementData),
                new MediaController(engagementData, appComponents, endpointProvider),
                engagementData);

    }

    /**
     * Initializes a new EngagementImpl.
     *
     * @param completeDelay              the delay in milliseconds after the engagement ended
     *                                   before this engagement is closed and its resources released.
     * @param engagementData             the engagement information
     * @param endpointProvider           the configuration instance used for this engagement.
     * @param activityResultSubject      an activity result subject
     * @param mediaController            the media controller used to operate on the engagement medias
     * @param chatImpl                   the chat instance integrated into the engagement
     * @param appComponents              app components providing the engagement API and lifecycle streams
     */
    public EngagementImpl(
            EndpointProvider endpointProvider,
            AppComponents appComponents,
            int completeDelay,
            io.reactivex.rxjava3.subjects.Subject<kotlin.Triple<Integer, Integer, Intent>> activityResultSubject,
            ChatImpl chatImpl,
            MediaController mediaController,
            EngagementManager engagementData
    ) {
        // Assigned before ScreenSharingImpl is built below, which calls observeAnnotations on it;
        // activityResults, set next, is passed there too.
        this.engagementApi = appComponents.getEngagementManager();
        this.activityResults = activityResultSubject;
        this.chat = chatImpl;
        // Created before the constructor adds its subscriptions to it.
        this.disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
        this.media = mediaController;
        this.screenSharing = new ScreenSharingImpl(
                engagementData,
                endpointProvider,
                activityResults,
                engagementApi.observeAnnotations(engagementData),
                appComponents.getAppLifecycleObservable()
        );
        this.events = new ObservableEventAdapter();
        this.engagementData = engagementData;
        engagementData.subscribe();
        // END fires for listeners when the manager's engagement completable completes.
        events.proxyFrom(Events.END.getName(), engagementData.engagementCompletable());
        // Each engagement state emitted is wrapped in an EngagementStateAdapter before it reaches
        // STATE_UPDATE listeners.
        events.addProxy(Events.STATE_UPDATE.getName(), engagementData.observeEngagement().map(EngagementStateAdapter::new));
        // Every channel the queue state emits starts its own capabilities listener; stream errors
        // are only logged and completion does nothing.
        disposables.add(
                engagementData
                        .observeQueueState()
                        .subscribe(
                                channel -> requestCapabilities(endpointProvider, (EventChannel2) channel),
                                EngagementImpl::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION)
        );
        // Close this engagement once the delay has passed after it ended
        disposables.add(
                new io.reactivex.rxjava3.internal.operators.completable.CompletableDelay(
                        engagementData.engagementCompletable(),
                        completeDelay,
                        TimeUnit.MILLISECONDS,
                        io.reactivex.rxjava3.schedulers.Schedulers.computation(),
                        false)
                        .subscribe(this::close, EngagementImpl::logError)
        );
        this.engagementKey = engagementData.getEngagementId();
    }

    @Override
    public void end(Consumer<GliaException> callback) {
        // The end request runs through SdkGuard, which also receives the callback.
        SdkGuard.runSafely(() -> endEngagement(callback), callback);
    }

    /**
     * Uses the manager's id at call time; handleEndResult treats a null error as success.
     */
    private void endEngagement(Consumer callback) {
        engagementApi.endEngagement(
                engagementData.getEngagementId(),
                error -> handleEndResult(callback, error));
    }

    /**
     * On success clears the engagement data before notifying; the callback always gets the error,
     * null or not, so it must be non-null here.
     */
    private void handleEndResult(Consumer callback, GliaException error) {
        if (error == null) {
            if (engagementData != null) {
                engagementData.clear();
            }
        }

        callback.accept(error);
    }

    @Deprecated
    @Override
    public void fetchFile(
            String attachmentId,
            RequestCallback<InputStream> callback) {
        // Runs fetchFileById through SdkGuard.runIfInitialized, which also receives the callback.
        SdkGuard.runIfInitialized(() -> fetchFileById(attachmentId, callback), callback);
    }

    /**
     * Gets the chat from this engagement. You use the obtained chat to send and receive chat messages.
     *
     * @return This engagement's chat.
     */
    @Override
    public Chat getChat() {
        // Null after close, since close drops the chat.
        return chat;
    }

    @Override
    public Media getMedia() {
        return media;
    }

    /**
     * @deprecated Use getState().getId()
     */
    @Deprecated
    @Override
    public String getId() {
        // Fails with getState's NullPointerException when no engagement state is present.
        return getState().getId();
    }

    /**
     * @deprecated Use getState().getOperator()
     */
    @Deprecated
    @Override
    public Operator getOperator() {
        return getState().getOperator();
    }

    @Override
    public ScreenSharing getScreenSharing() {
        return screenSharing;
    }

    @Override
    public EngagementState getState() {
        // A missing state becomes a NullPointerException with a hint, so getId, getOperator,
        // getVisitorStatus and the upload and download helpers all fail this way when no
        // engagement is ongoing.
        return Objects.requireNonNull(
                engagementData.getEngagementState(),
                "No engagement data found, check if engagement is ongoing");
    }


    @Override
    public void getSurvey(RequestCallback<Survey> callback) {
        // engagementApi is null after close, and engagementKey is null if no id existed at
        // construction; in either case the callback gets an INVALID_INPUT error and no request is
        // made.
        if (engagementApi == null || engagementKey == null) {
            callback.onResult(null, new GliaException(
                    "Engagement is outdated",
                    GliaException.Cause.INVALID_INPUT));
            return;
        }

        // The survey callback is handed unchanged to getEngagement with the stored key.
        engagementApi.getEngagement(
                engagementKey,
                callback);
    }

    @Deprecated
    @Override
    public VisitorState getVisitorStatus() {
        // Converts by constant name, so each visitor status name must also exist in
        // Engagement.VisitorState, or valueOf throws IllegalArgumentException.
        return Engagement.VisitorState.valueOf(getState().getVisitorStatus().name());
    }

    @Override
    public <T> void off(EngagementEvent<T> event, Consumer<T> callback) {
        // Removal is by event name and the same callback instance that was passed to on.
        events.unsubscribe(event.getName(), callback);
    }

    @Override
    public <T> void on(Engagement.EngagementEvent<T> event, Consumer<T> callback) {
        events.subscribe(event.getName(), event.getType(), callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCodeId, Intent data) {
        // After close the subject is null, so late activity results throw NullPointerException.
        activityResults.onNext(new kotlin.Triple<>(requestCode, resultCodeId, data));
    }

    @Override
    public void uploadFile(File file, RequestCallback<EngagementFile> callback) {
        SdkGuard.runIfInitialized(() -> uploadFileFromDisk(file, callback), callback);
    }

    private void uploadFileFromDisk(File file, RequestCallback callback) {
        // Uploads under the current engagement id with the active operators, or with null
        // operators if engagementData is null.
        engagementApi.uploadFile(
                getId(),
                engagementData != null ? engagementData.getActiveOperators() : null,
                file,
                callback);
    }

    @Override
    public void off(EngagementEvent<? super Void> event, Runnable callback) {
        events.unsubscribeRunnable(event.getName(), callback);
    }

    @Override
    public void on(EngagementEvent<? super Void> event, Runnable action) {
        events.subscribeRunnable(event.getName(), action);
    }

    @Override
    public void uploadFile(Uri uri, RequestCallback<EngagementFile> callback) {
        SdkGuard.runIfInitialized(() -> uploadFileFromUri(uri, callback), callback);
    }

    private void uploadFileFromUri(Uri fileUri, RequestCallback callback) {
        // Same as the file upload, but sends the content URI through uploadUri.
        engagementApi.uploadUri(getId(),
                engagementData != null ? engagementData.getActiveOperators() : null,
                fileUri,
                callback);
    }

    private void fetchFileById(String fileId, RequestCallback callback) {
        // A null or empty id, for example "", is answered with INVALID_INPUT when a callback
        // exists, and no download starts; any other id downloads under the current engagement id.
        if (fileId == null || fileId.isEmpty()) {
            if (callback != null) {
                callback.onResult(null, new GliaException(
                        "File ID is missing", GliaException.Cause.INVALID_INPUT));
            }
        } else {
            engagementApi.downloadFile(getId(), fileId, callback);
        }
    }

    /**
     * Runs once per queue-state channel, so each channel gets its own capabilities listener.
     */
    private void requestCapabilities(EndpointProvider endpointProvider, EventChannel2 channel) {
        sendCapabilitiesRequest(channel, endpointProvider);
    }

    private void sendCapabilitiesRequest(EventChannel2 channel, EndpointProvider config) {
        // Answers every capabilities:request JSON event on the channel; sendCapabilitiesResponse
        // never reads the request parameters.
        disposables.add(
                JsonSubscriptions.subscribeJson(channel, "capabilities:request")
                        .subscribe(
                                params -> sendCapabilitiesResponse(config, channel, params),
                                EngagementImpl::logError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION));
    }

    private static void sendCapabilitiesResponse(EndpointProvider endpointProvider, EventChannel2 channel, JSONObject eventParams) {
        // The reply is the default VisitorPermissions for the configured context, serialized with
        // JsonUtil.
        channel.send(
                "capabilities:response",
                JsonUtil.toJson(VisitorPermissions.createDefault(endpointProvider.getConfig().getContext()))
        );
    }

    /**
     * Closes this engagement. Releases the obtained resources.
     */
    @SuppressLint("CheckResult")
    public void close() {
        // Clear composite subscription
        disposables.clear();
        // clear disposes the queue-state, capabilities and delayed-close subscriptions; dispose
        // then marks the composite itself finished.
        disposables.dispose();
        // Unregister all listeners
        events.unsubscribeAll();
        // Release chat resources
        chat.release();

        // Stops media with reason engagement_end and resets the manager, which stays referenced,
        // unlike the fields nulled below.
        media.stopMedia("engagement_end");
        engagementData.reset();
        // Nulling these makes close one-shot: a second call throws NullPointerException at
        // disposables.clear().
        disposables = null;
        screenSharing = null;
        activityResults = null;
        events = null;
        chat = null;
        media = null;
        engagementApi = null;
    }

    private static void logError(Throwable error) {
        Log2.error("Glia:Engagement", error.getMessage(), error);
    }

    // Static entry points used by the callback classes of this package

    public static void endWith(EngagementImpl engagement, Consumer callback) {
        // ConsumerTask kind 0 lands here, calling the API without SdkGuard.
        engagement.endEngagement(callback);
    }

    public static void invokeUploadFileFromDisk(EngagementImpl engagement, File file, RequestCallback callback) {
        engagement.uploadFileFromDisk(file, callback);
    }

    public static void invokeUploadFileFromUri(EngagementImpl engagement, Uri fileUri, RequestCallback callback) {
        engagement.uploadFileFromUri(fileUri, callback);
    }

    public static void invokeSendCapabilitiesResponse(EndpointProvider endpointProvider, EventChannel2 channel, JSONObject eventParams) {
        sendCapabilitiesResponse(endpointProvider, channel, eventParams);
    }

    public static void invokeLogError(Throwable error) {
        logError(error);
    }

    public static void invokeFetchFileById(EngagementImpl engagement, String fileId, RequestCallback callback) {
        engagement.fetchFileById(fileId, callback);
    }

    public static void invokeRequestCapabilities(EngagementImpl engagement, EndpointProvider endpointProvider, EventChannel2 channel) {
        engagement.requestCapabilities(endpointProvider, channel);
    }

    public static void invokeHandleEndResult(EngagementImpl engagement, Consumer callback, GliaException error) {
        // EngagementCallbackAdapter kind 0 lands here.
        engagement.handleEndResult(callback, error);
    }
}
