package com.talvario.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.util.GsonHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends the SDK's JSON requests to the CMT server with its X-Cmt headers, on a background thread,
 * and hands the parsed reply (or a NetworkException) to an Rx observer.
 */
public class PassThruRequester {
    private static final String TAG = "PassThruRequester";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final MediaType TEXT_MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");
    private static final long CACHE_SIZE = 2 * 1024 * 1024;

    private static PassThruRequester instance;

    private final Context context;
    private final Configuration configuration;
    private final SecretsProvider secretsProvider;
    private final Cache cache;
    private final OkHttpClient client;

    public PassThruRequester(Context context, Configuration configuration, SecretsProvider secretsProvider) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.configuration = configuration;
        this.secretsProvider = secretsProvider;
        this.cache = new Cache(new File(this.context.getCacheDir(), "cmt-http"), CACHE_SIZE);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        TrustKitManager trustKit = TrustKitManager.get(this.context, false);
        this.client = trustKit.addSslSocketFactory(builder).build();
        synchronized (PassThruRequester.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    /**
     * The requester of the signed-in user's manager.
     */
    public static PassThruRequester get(Context context) {
        synchronized (PassThruRequester.class) {
            if (instance != null) {
                return instance;
            }
        }
        UserManager.get(context);
        synchronized (PassThruRequester.class) {
            return instance;
        }
    }

    public void clearHttpCache() {
        try {
            cache.evictAll();
        } catch (IOException e) {
            CLog.w(TAG, "clearHttpCache failed", e);
        }
    }

    /**
     * POSTs payload (serialized as payloadType) to path and delivers the reply parsed as
     * responseType. deauthorizeOnNotAuthorized false keeps a NOT_AUTHORIZED reply from signing the
     * user out (used by the session refresh itself).
     */
    public <T> void post(String path, Map<String, String> query, Object payload, Type payloadType,
                         Map<String, String> headers, Object tag, Type responseType,
                         Observer<T> observer, Boolean deauthorizeOnNotAuthorized) {
        String json = payload == null ? null
                : (payloadType != null ? GsonHelper.getGson().toJson(payload, payloadType) : GsonHelper.getGson().toJson(payload));
        Request.Builder builder = new CmtRequestBuilder(configuration.getEndpoint(), configuration, secretsProvider)
                .getRequestBuilder(path, query, headers);
        builder.post(RequestBody.create(json != null ? json : "", JSON_MEDIA_TYPE));
        if (tag != null) {
            builder.tag(tag);
        }
        execute(builder.build(), responseType, observer, deauthorizeOnNotAuthorized);
    }

    /**
     * GETs path; allowCached lets the HTTP cache answer.
     */
    public <T> void get(String path, Map<String, String> query, Map<String, String> headers, Object tag,
                        Type responseType, Observer<T> observer, Boolean deauthorizeOnNotAuthorized,
                        boolean allowCached) {
        Request.Builder builder = new CmtRequestBuilder(configuration.getEndpoint(), configuration, secretsProvider)
                .getRequestBuilder(path, query, headers);
        builder.get();
        if (!allowCached) {
            builder.cacheControl(CacheControl.FORCE_NETWORK);
        }
        if (tag != null) {
            builder.tag(tag);
        }
        execute(builder.build(), responseType, observer, deauthorizeOnNotAuthorized);
    }

    private <T> void execute(final Request request, final Type responseType, final Observer<T> observer,
                             final Boolean deauthorizeOnNotAuthorized) {
        final Disposable disposable = Disposables.empty();
        if (observer != null) {
            observer.onSubscribe(disposable);
        }
        final String sessionId = request.header("X-Cmt-Session-id");
        Schedulers.io().scheduleDirect(() -> {
            try {
                T result = call(request, responseType, sessionId, deauthorizeOnNotAuthorized);
                if (observer != null && !disposable.isDisposed()) {
                    observer.onNext(result);
                    observer.onComplete();
                }
            } catch (Throwable e) {
                CLog.w(TAG, request.url().encodedPath() + " failed: " + e.getMessage());
                if (observer != null && !disposable.isDisposed()) {
                    observer.onError(e);
                }
            }
        });
    }

    private <T> T call(Request request, Type responseType, String sessionId, Boolean deauthorizeOnNotAuthorized)
            throws IOException, NetworkException {
        CLog.d(TAG, request.method() + " " + request.url().encodedPath());
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            String ts = response.header("X-Cmt-Timestamp");
            if (ts != null) {
                try {
                    Clock.updateServerTime(Long.parseLong(ts));
                } catch (NumberFormatException e) {
                    CLog.w(TAG, "bad X-Cmt-Timestamp " + ts);
                }
            }
            if (!response.isSuccessful()) {
                throw toException(response.code(), text, sessionId, deauthorizeOnNotAuthorized);
            }
            Gson gson = GsonHelper.getGson();
            T result = text.isEmpty() ? null : gson.fromJson(text, responseType);
            if (result == null) {
                result = gson.fromJson("{}", responseType);
            }
            if (result instanceof AppServerResponse) {
                ((AppServerResponse) result).httpCode = response.code();
                ((AppServerResponse) result).isSuccess = true;
                ((AppServerResponse) result).rawBody = text;
            }
            return result;
        }
    }

    private NetworkException toException(int code, String text, String sessionId, Boolean deauthorizeOnNotAuthorized) {
        if (code < 400 || code >= 500 || text == null || text.isEmpty()) {
            return new NetworkException(code);
        }
        AppServerResponseException serverError;
        try {
            serverError = GsonHelper.getGson().fromJson(text, AppServerResponseException.class);
        } catch (RuntimeException e) {
            CLog.w(TAG, "cannot parse error reply: " + e.getMessage());
            return new NetworkException(code);
        }
        if (serverError == null || serverError.errorCode == null) {
            return new NetworkException(code);
        }
        serverError.httpCode = code;
        if (serverError.errorCode == AppServerErrorCode.NOT_AUTHORIZED
                && !Boolean.FALSE.equals(deauthorizeOnNotAuthorized)) {
            String current = secretsProvider.getSessionId();
            if (current != null && current.equals(sessionId)) {
                CLog.w(TAG, "NOT_AUTHORIZED for the current session, deauthorizing");
                UserManager.get(context).onNotAuthorizedResponse();
            }
        }
        return serverError;
    }

    /**
     * Builds requests to a base URL with the CMT headers of the configured device and user.
     */
    public static class CmtRequestBuilder {
        public final String baseUrl;
        public final Configuration configuration;
        public final SecretsProvider sessionProvider;

        public CmtRequestBuilder(String baseUrl, Configuration configuration, SecretsProvider sessionProvider) {
            this.baseUrl = baseUrl;
            this.configuration = configuration;
            this.sessionProvider = sessionProvider;
        }

        public Request.Builder getRequestBuilder(String path, Map<String, String> query, Map<String, String> headers) {
            String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
            String p = path.startsWith("/") ? path : "/" + path;
            HttpUrl.Builder url = HttpUrl.get(base + p).newBuilder();
            if (query != null) {
                for (Map.Entry<String, String> e : query.entrySet()) {
                    url.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            Request.Builder builder = new Request.Builder().url(url.build());
            String apiKey = configuration.getApiKey();
            if (apiKey != null) {
                builder.addHeader("X-Cmt-Api-Key", apiKey);
            }
            String deviceId = configuration.getDeviceID();
            if (deviceId != null) {
                builder.addHeader("X-Cmt-Deviceid", deviceId);
            }
            builder.addHeader("X-Cmt-Version", configuration.getAppVersion() + "/android/" + configuration.getSdkVersion());
            builder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());
            String sessionId = sessionProvider != null ? sessionProvider.getSessionId() : null;
            if (sessionId != null) {
                builder.addHeader("X-Cmt-Session-id", sessionId);
            }
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            return builder;
        }
    }
}
