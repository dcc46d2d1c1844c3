/*
 * Makes visitor-related REST calls: updating visitor info, fetching a visitor, creating a visitor
 * or a site-scoped visitor token, and downloading an attachment as a stream. Calls that take a
 * caller token build a bearer header from it, and visitor creation falls back to the application
 * token when no user token is given. The update, fetch and creation calls enqueue with a
 * ResponseHandler built per call that feeds one callback. The download instead chains an RxJava
 * Single from session token to response body, then hands the stream or failure to the callback
 * through SdkGuard.
 */
package com.zenrolix.androidsdk.internal.rest;

import static java.net.HttpURLConnection.HTTP_NOT_FOUND;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zenrolix.androidsdk.GliaException;
import com.zenrolix.androidsdk.RequestCallback;
import com.zenrolix.androidsdk.chat.AttachmentFile;
import com.zenrolix.androidsdk.internal.EngagementFileAttachment;
import com.zenrolix.androidsdk.internal.GsonProvider;
import com.zenrolix.androidsdk.internal.EndpointProvider;
import com.zenrolix.androidsdk.internal.SessionToken;
import com.zenrolix.androidsdk.internal.VisitorInfoData;
import com.zenrolix.androidsdk.internal.VisitorInfoUpdate;
import com.zenrolix.androidsdk.internal.VisitorWrapper;
import com.zenrolix.androidsdk.internal.DeviceTokenRequest;
import com.zenrolix.androidsdk.internal.SdkGuard;
import com.zenrolix.androidsdk.visitor.VisitorInfo;


import java.io.InputStream;
import java.util.function.Consumer;

import okhttp3.ResponseBody;

public class VisitorApi {

    @NonNull
    private final EndpointProvider sdkConfiguration;
    @NonNull
    private final GliaRestApi service;

    public VisitorApi(@NonNull EndpointProvider sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
        service = GsonProvider.apiWithPrimaryUrl(sdkConfiguration).create(GliaRestApi.class);
    }

    /**
     * Delivers the created SessionToken, or the error, to the callback.
     */
    private retrofit2.Callback<SessionToken> createVisitorCallback(RequestCallback<SessionToken> callback) {
        return ResponseHandler.create(SessionToken.class).onSuccess(callback).onError(callback).createRetrofitCallback();
    }

    /**
     * Returns null for any body; reached from sendChatMessage and from FunctionDispatcher mode 1.
     */
    private static GliaException mapNullError(Object ignoredErrorBody) {
        return null;
    }

    public void sendChatMessage(String userToken, @NonNull String visitorInfo, Consumer<GliaException> callback, @NonNull VisitorInfoUpdate visitorInfoUpdate) {
        String authHeader = "Bearer " + userToken;
        String siteId = sdkConfiguration.getConfig().getSiteId();
        // Updates the visitor identified by visitorInfo under the configured site id; any
        // successful body is converted to null by mapNullError before the callback is involved.
        service.updateVisitor(authHeader, siteId, visitorInfo, visitorInfoUpdate)
                .enqueue(ResponseHandler.create(Object.class, GliaException.class)
                        .convertResult(VisitorApi::mapNullError)
                        .onSuccess(callback)
                        .onError(callback)
                        .createRetrofitCallback());
    }

    public void getVisitorInfo(String appToken, String authResponse, RequestCallback<VisitorInfo> callback) {
        // The passed token is sent with a Bearer prefix, and authResponse is passed to getVisitor
        // unchanged.
        String authHeader = "Bearer " + appToken;
        String siteId = sdkConfiguration.getConfig().getSiteId();
        service.getVisitor(authHeader, siteId, authResponse).enqueue(
                ResponseHandler.create(VisitorInfoData.class, VisitorInfo.class)
                        .onSuccess(callback)
                        .onError(callback)
                        .createRetrofitCallback());
    }

    public void uploadAttachment(String initialUserToken, String userToken, RequestCallback<SessionToken> callback) {
        String authHeader = bearerOrAppToken(userToken);
        DeviceTokenRequest visitor = new DeviceTokenRequest(initialUserToken);
        VisitorWrapper visitorWrapper = new VisitorWrapper(visitor);
        // Creates a visitor carrying the initial user token inside a device token request; the
        // header falls back to the application token when userToken is empty.
        service.createVisitor(authHeader, visitorWrapper).enqueue(createVisitorCallback(callback));
    }

    public void uploadAttachmentToSite(@NonNull String siteId, String initialUserToken, String userToken, RequestCallback<SessionToken> callback) {
        String authHeader = bearerOrAppToken(userToken);
        DeviceTokenRequest visitor = new DeviceTokenRequest(initialUserToken);
        VisitorWrapper visitorWrapper = new VisitorWrapper(visitor);
        // Works like the method above but is scoped to the given site id through
        // createVisitorToken.
        service.createVisitorToken(authHeader, siteId, visitorWrapper).enqueue(createVisitorCallback(callback));
    }

    @NonNull
    private String bearerOrAppToken(String ExtraUserToken) {
        // A null or empty token selects the application token: "" gives "ApplicationToken " plus
        // the configured app token, while "abc" gives "Bearer abc".
        return !TextUtils.isEmpty(ExtraUserToken) ? "Bearer " + ExtraUserToken : "ApplicationToken " + sdkConfiguration.getConfig().getAppToken();
    }

    /**
     * The subscription's Disposable is not kept, which is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void downloadAttachment(@NonNull Single<SessionToken> currentToken, AttachmentFile attachment, RequestCallback<InputStream> callback) {
        // Both checks reject bad input synchronously with INVALID_INPUT before any token is
        // requested: the attachment must be an EngagementFileAttachment and its URL must be
        // non-empty.
        if (!(attachment instanceof EngagementFileAttachment)) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Wrong AttachmentFile implementation candidate");
            return;
        }
        if (TextUtils.isEmpty(((EngagementFileAttachment) attachment).getUrl())) {
            SdkGuard.notifyError(callback, GliaException.Cause.INVALID_INPUT, "Url must not be null or empty");
            return;
        }

        // Token to auth header, header to call, call to response body, body to stream, then the
        // stream or the failure goes to the callback.
        currentToken
                .map(SessionToken::getBearerToken)
                .map(token -> createAttachmentCall(attachment, token))
                .flatMap(VisitorApi::wrapCall)
                .map(body -> ((ResponseBody) body).byteStream())
                .subscribe(stream -> notifyStream(callback, (InputStream) stream), throwable -> notifyError(callback, (Throwable) throwable));
    }

    private retrofit2.Call createAttachmentCall(AttachmentFile attachment, String token) {
        return service.getFromUrl(((EngagementFileAttachment) attachment).getUrl(), token);
    }

    /**
     * Single.create defers the enqueue until subscription, so the HTTP call starts only when
     * flatMap subscribes to it.
     */
    private static SingleSource wrapCall(@NonNull retrofit2.Call call) {
        return Single.create(emitter -> subscribeToCall(call, emitter));
    }

    private static void subscribeToCall(@NonNull retrofit2.Call call, @NonNull SingleEmitter callbackEmitter) {
        // A 404 surfaces as FILE_UNAVAILABLE; success emits the response body into the Single, and
        // an error fails it so the chain ends in notifyError.
        call.enqueue(ResponseHandler.create(ResponseBody.class)
                .addErrorMap(HTTP_NOT_FOUND, GliaException.Cause.FILE_UNAVAILABLE)
                .onError(error -> callbackEmitter.onError(error))
                .onSuccess(body -> callbackEmitter.onSuccess(body))
                .createRetrofitCallback());
    }

    private static void notifyStream(RequestCallback<InputStream> callback, InputStream stream) {
        // Results and errors reach the caller through SdkGuard rather than through the callback
        // directly.
        SdkGuard.notifyResult(callback, stream);
    }

    private static void notifyError(RequestCallback<InputStream> callback, Throwable throwable) {
        SdkGuard.notifyError(callback, throwable);
    }

    /**
     * Public static wrappers over the private helpers for places that need a static reference;
     * createAttachmentCallStatic takes the instance explicitly.
     */
    public static void subscribeToCallStatic(retrofit2.Call call, SingleEmitter callbackEmitter) {
        subscribeToCall(call, callbackEmitter);
    }

    public static SingleSource wrapCallStatic(retrofit2.Call call) {
        return wrapCall(call);
    }

    public static void notifyStreamStatic(RequestCallback callback, InputStream stream) {
        notifyStream(callback, stream);
    }

    public static GliaException mapNullErrorStatic(Object errorBody) {
        return mapNullError(errorBody);
    }

    public static retrofit2.Call createAttachmentCallStatic(VisitorApi visitorApi, AttachmentFile attachment, String token) {
        return visitorApi.createAttachmentCall(attachment, token);
    }

    public static void notifyErrorStatic(RequestCallback callback, Throwable throwable) {
        notifyError(callback, throwable);
    }
}
