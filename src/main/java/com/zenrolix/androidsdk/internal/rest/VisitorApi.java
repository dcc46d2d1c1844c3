package com.zenrolix.androidsdk.internal.rest;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import ah.o;
import ah.p_2;
import ah.s_2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.internal.EngagementFileAttachment;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.SdkConfiguration;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.Visitor;
import com.zenrolix.androidsdk.internal.VisitorInfoData;
import com.zenrolix.androidsdk.internal.VisitorInfoUpdate;
import com.zenrolix.androidsdk.internal.VisitorWrapper;
import com.zenrolix.androidsdk.internal.SdkGuard;
import com.zenrolix.androidsdk.internal.SwitchingCallback;
import com.zenrolix.androidsdk.internal.engagement.BeaconDbHelper;
import com.zenrolix.androidsdk.internal.engagement.CallOnSubscribe;
import com.zenrolix.androidsdk.internal.engagement.EmitterErrorConsumer;
import com.zenrolix.androidsdk.internal.engagement.EmitterSuccessConsumer;
import com.zenrolix.androidsdk.internal.engagement.ErrorCallbackConsumer;
import com.zenrolix.androidsdk.internal.engagement.RequestHandler;
import com.zenrolix.androidsdk.internal.engagement.ResultCallbackConsumer;
import com.zenrolix.androidsdk.visitor.VisitorInfo;

import app.dispatch.MappingFunction;

import java.io.InputStream;
import java.util.function.Consumer;

import xl.h0_2;

/**
 * Visitor endpoints: updating and reading visitor data, creating visitor tokens and downloading
 * attachments.
 */
public class VisitorApi {

    @NonNull
    private final SdkConfiguration sdkConfiguration;
    @NonNull
    private final GliaRestApi service;

    public VisitorApi(@NonNull SdkConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        service = GsonProvider.apiWithPrimaryUrl(sdkConfiguration).b(GliaRestApi.class);
    }

    private on.d_2<SessionToken> createVisitorCallback(RequestCallback<SessionToken> callback) {
        return ResponseHandler.create(SessionToken.class).onSuccess(callback).onError(callback).createRetrofitCallback();
    }

    private static GliaException mapNullError(Object ignoredErrorBody) {
        return null;
    }

    /**
     * The site id always comes from the configuration, not from the caller.
     */
    public void sendChatMessage(String userToken, @NonNull String visitorInfo, Consumer<GliaException> callback, @NonNull VisitorInfoUpdate visitorInfoUpdate) {
        String authHeader = "Bearer " + userToken;
        String siteId = sdkConfiguration.getConfig().getSiteId();
        service.updateVisitor(authHeader, siteId, visitorInfo, visitorInfoUpdate)
                .j(ResponseHandler.create(Object.class, GliaException.class)
                        .convertResult(FunctionDispatcher.responseExtractor)
                        .onSuccess(callback)
                        .onError(callback)
                        .createRetrofitCallback());
    }

    public void getVisitorInfo(String appToken, String authResponse, RequestCallback<VisitorInfo> callback) {
        String authHeader = "Bearer " + appToken;
        String siteId = sdkConfiguration.getConfig().getSiteId();
        service.getVisitor(authHeader, siteId, authResponse).j(
                ResponseHandler.create(VisitorInfoData.class, VisitorInfo.class)
                        .onSuccess(callback)
                        .onError(callback)
                        .createRetrofitCallback());
    }

    public void uploadAttachment(String initialUserToken, String userToken, RequestCallback<SessionToken> callback) {
        // An empty or null user token falls back to the application token.
        String authHeader = bearerOrAppToken(userToken);
        Visitor visitor = new Visitor(initialUserToken);
        VisitorWrapper visitorWrapper = new VisitorWrapper(visitor);
        service.createVisitor(authHeader, visitorWrapper).j(createVisitorCallback(callback));
    }

    /**
     * Same as uploadAttachment, but against an explicit site id.
     */
    public void uploadAttachmentToSite(@NonNull String siteId, String initialUserToken, String userToken, RequestCallback<SessionToken> callback) {
        String authHeader = bearerOrAppToken(userToken);
        Visitor visitor = new Visitor(initialUserToken);
        VisitorWrapper visitorWrapper = new VisitorWrapper(visitor);
        service.createVisitorToken(authHeader, siteId, visitorWrapper).j(createVisitorCallback(callback));
    }

    @NonNull
    private String bearerOrAppToken(String ExtraUserToken) {
        // TextUtils.isEmpty treats null and "" alike, so both choose the ApplicationToken form.
        return !TextUtils.isEmpty(ExtraUserToken) ? "Bearer " + ExtraUserToken : "ApplicationToken " + sdkConfiguration.getConfig().getAppToken();
    }

    @SuppressLint("CheckResult")
    public void downloadAttachment(@NonNull o<SessionToken> currentToken, AttachmentFile attachment, RequestCallback<InputStream> callback) {
        // Only EngagementFileAttachment carries a URL; other implementations fail early with
        // INVALID_INPUT.
        if (!(attachment instanceof EngagementFileAttachment)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Wrong AttachmentFile implementation candidate");
            return;
        }
        // A missing URL is rejected before any token is requested.
        if (TextUtils.isEmpty(((EngagementFileAttachment) attachment).getUrl())) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Url must not be null or empty");
            return;
        }

        // Observers chained by hand: map token, map to call, flatMap call, map result, then deliver to the callback
        try {
            // Built from the end of the chain backwards, so each observer wraps the one that
            // receives its output.
            hh.e_2 resultObserver = new hh.e_2<>(new ResultCallbackConsumer(callback, 1), new ErrorCallbackConsumer(callback, 1));
            mh.e_2.a_2 streamObserver = new mh.e_2.a_2<>(resultObserver, BeaconDbHelper.INSTANCE);
            mh.c_2.a_2 callObserver = new mh.c_2.a_2<>(streamObserver, MappingFunction.INSTANCE);
            mh.e_2.a_2 attachmentObserver = new mh.e_2.a_2<>(callObserver, new SwitchingCallback(this, attachment, 4));
            // Subscribing to the token source starts the whole chain; nothing runs before this
            // line.
            currentToken.a(new mh.e_2.a_2<>(attachmentObserver, RequestHandler.INSTANCE));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            r6.a_2.P(e);
            NullPointerException subscribeFailure = new NullPointerException("subscribeActual failed");
            subscribeFailure.initCause(e);
            throw subscribeFailure;
        }
    }

    private on.b_2 createAttachmentCall(AttachmentFile attachment, String token) {
        // Fetches from the attachment's absolute URL with the given token; callers must pass an
        // EngagementFileAttachment.
        return service.getFromUrl(((EngagementFileAttachment) attachment).getUrl(), token);
    }

    private static s_2 wrapCall(@NonNull on.b_2 call) {
        return new mh.a_2<>(new CallOnSubscribe(call, 4));
    }

    private static void subscribeToCall(@NonNull on.b_2 call, @NonNull p_2 callbackEmitter) {
        call.j(ResponseHandler.create(h0_2.class)
                .addErrorMap(HTTP_NOT_FOUND, GliaException.Cause.FILE_UNAVAILABLE)
                .onError(new EmitterErrorConsumer(callbackEmitter, 1))
                .onSuccess(new EmitterSuccessConsumer(callbackEmitter, 1))
                .createRetrofitCallback());
    }

    private static void notifyStream(RequestCallback<InputStream> callback, InputStream stream) {
        SdkGuard.notifyResult(callback, stream);
    }

    private static void notifyError(RequestCallback<InputStream> callback, Throwable throwable) {
        SdkGuard.notifyError(callback, throwable);
    }

    public static void subscribeToCallStatic(on.b_2 call, p_2 callbackEmitter) {
        subscribeToCall(call, callbackEmitter);
    }

    public static s_2 wrapCallStatic(on.b_2 call) {
        return wrapCall(call);
    }

    public static void notifyStreamStatic(RequestCallback callback, InputStream stream) {
        notifyStream(callback, stream);
    }

    public static GliaException mapNullErrorStatic(Object errorBody) {
        return mapNullError(errorBody);
    }

    public static on.b_2 createAttachmentCallStatic(VisitorApi visitorApi, AttachmentFile attachment, String token) {
        return visitorApi.createAttachmentCall(attachment, token);
    }

    public static void notifyErrorStatic(RequestCallback callback, Throwable throwable) {
        notifyError(callback, throwable);
    }
}
