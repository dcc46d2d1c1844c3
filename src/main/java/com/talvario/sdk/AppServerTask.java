/*
 * Base for app-server calls. A subclass supplies the path, the tag and the result handlers.
 * makeRequest serializes the request object to JSON, builds the URL from the configured endpoint,
 * the path and the query parameters, and retries doHttpRequest under the circuit breaker.
 * doHttpRequest sends one request through a shared OkHttp client with identifying headers and
 * gzips bodies over 1024 characters. On a 2xx it syncs the clock and passes the parsed payload to
 * handleResult; on any other code it calls handleNetworkError and may deauthorize the user on a
 * 4xx. The code, responseBody and response fields hold the outcome for callers to read after
 * makeRequest returns.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.HttpUtils;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.JsonParseException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.OkHttpClient;

abstract class AppServerTask<S, T> {
    /**
     * Set only when a successful body parses; it is also what the finally block of doHttpRequest
     * passes to logRawHttp.
     */
    public String responseBody;
    /**
     * HTTP status of the latest response. It stays 0 until a response arrives, and makeRequest
     * sets it to 500 when the circuit is open so that isSuccess reports failure.
     */
    public int code = 0;
    public final CoreEnv env;
    private final String tag;
    private S request;
    private T response;
    private final Type requestType;
    private final Type responseType;
    /**
     * Created lazily by addParameter. Being a HashMap, the order of pairs in the query string is
     * not fixed.
     */
    private Map<String, String> parameters;
    /**
     * One client shared by every task, built once under the class lock in getHttpClient.
     */
    private static OkHttpClient httpClient;
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    // tasks for which a missing session id is logged as an error
    private static final String[] knownTaskNames = { "AppServerAwsTokensTask", "AppServerGetTagsTask", "AppServerProfileTask", "AppServerGetVehiclesTask", "AppServerSendDeviceSettings", "AppServerNotifyDataUploadTask" };

    abstract public String getPath();

    /**
     * Adding the same key again replaces its value. Keys and values are later appended to the URL
     * exactly as given, without URL encoding.
     */
    public void addParameter(String key, String value) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        parameters.put(key, value);
    }

    public String getResponseBody() {
        return responseBody;
    }

    public T deserializeResponse(String s) {
        return GsonHelper.getGson().fromJson(s, responseType);
    }

    public int getCode() {
        return code;
    }

    abstract public void handleNetworkError(NetworkException ne);

    /**
     * Gives "" when there are no parameters, otherwise "?a=1&b=2". The length check skips the '&'
     * before the first pair, because at that point the builder holds only "?".
     */
    public String getParameterString() {
        if (parameters == null || parameters.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder("?");
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (sb.length() > 1) {
                sb.append('&');
            }
            sb.append(entry.getKey() + "=" + entry.getValue());
        }
        return sb.toString();
    }

    /**
     * Hook for subclasses to rewrite the serialized JSON before sending; by default it returns the
     * JSON unchanged. makeRequest calls it only when the request object is non-null, and also for
     * String requests.
     */
    public String postProcessJson(String json, S request) {
        return json;
    }

    public AppServerTask(Context context, S request,
            Type requestType, Type responseType, String tag) {
        this(new DefaultCoreEnv(context), request, requestType, responseType, tag);
    }

    /**
     * The missing session id only affects logging: it is logged at error level for tags in
     * knownTaskNames and at info level otherwise. doHttpRequest reads the session id again on
     * every attempt.
     */
    public AppServerTask(CoreEnv env, S request,
            Type requestType, Type responseType, String tag) {
        this.tag = tag;
        this.env = env;
        this.request = request;
        boolean knownTag = Arrays.asList(knownTaskNames).contains(tag);
        String sessionId = env.getSecretsProvider().getSessionId();
        if (sessionId == null) {
            if (knownTag) {
                CLog.e(tag, "AppServerTask initialized with a null session id");
            } else {
                CLog.i(tag, "AppServerTask initialized with a null session id");
            }
        }
        this.requestType = requestType;
        this.responseType = responseType;
        CLog.v(tag, "VTrackClient postData=" +
                (this.request == null ? "null":"not null") + " postDataType=" + requestType);
    }

    public S getRequest() {
        return this.request;
    }

    /**
     * Three attempts while the circuit breaker is closed, one otherwise. makeRequest calls this
     * both to seed its loop and, on each pass, to recognise the first pass for logging.
     */
    public int getRequestAttempts() {
        boolean isCircuitClosed = env.getCircuitBreaker().isCircuitClosed();
        if (isCircuitClosed) {
            return 3;
        }
        return 1;
    }

    abstract public String getTag();

    public T getResponse() {
        return this.response;
    }

    /**
     * True for codes 200 to 399, whereas doHttpRequest takes its success path only for OkHttp's
     * isSuccessful range of 200 to 299.
     */
    public boolean isSuccess() {
        return (this.code >= HttpURLConnection.HTTP_OK) && (this.code < HttpURLConnection.HTTP_BAD_REQUEST);
    }

    abstract public NetworkResultStatus handleResult(T response);

    /**
     * Reads the X-Cmt-Timestamp header as milliseconds, updates Clock's server time, then pushes
     * the same value to the filter engine. A missing or non-numeric header is logged and ignored.
     * A filter engine exception is wrapped and rethrown, after Clock has already been updated.
     */
    private void updateClock(Response httpResponse) {
        String ts = httpResponse.header("X-Cmt-Timestamp");
        if (ts == null) {
            CLog.v(tag, "request did not contain timestamp header");
            return;
        }
        long timestampMs;
        try {
            timestampMs = Long.parseLong(ts);
        } catch (NumberFormatException e) {
            CLog.e(tag, "Failed to updateClock " + ts);
            return;
        }
        // update FilterEngine's clock
        FilterEngineIF feng = this.env.getFilterEngine();

        CLog.d(tag, "updateClock received ts=" + timestampMs);
        Clock.updateServerTime(timestampMs);

        try {
            feng.pushServerTimestamp(timestampMs);
        } catch (Exception e) {
            throw FilterEngineErrors.wrapFilterEngineError(e, new StringBuilder("filterengine pushservertimestamp failed due to exception: "), tag, e);
        }
    }

    /**
     * Returns NO_NETWORK when offline, without changing code, and NETWORK_FAILURE with code 500
     * when the circuit is open. A non-null request switches the method from GET to POST. A String
     * request is sent as is; anything else is serialized by Gson using requestType.
     */
    public NetworkResultStatus makeRequest() {
        if (!this.env.getConnectionManager().isAnyNetworkAvailable()) {
            CLog.v(tag, "No network");
            return NetworkResultStatus.NO_NETWORK;
        }
        if (!this.env.getCircuitBreaker().isCircuitClosed()) {
            CLog.v(tag, "Could not make request because circuit is open");
            this.code = HttpURLConnection.HTTP_INTERNAL_ERROR;
            return NetworkResultStatus.NETWORK_FAILURE;
        } else {
            String jsonPayload = null;
            String httpMethod = "GET";
            if (this.request != null) {
                httpMethod = "POST";
                if (requestType.equals(String.class)) {
                    jsonPayload = (String) this.request;
                } else {
                    try {
                        jsonPayload = GsonHelper.getGson().toJson(this.request, requestType);
                    } catch (JsonParseException e) {
                        CLog.e(tag, "Could not send valid request to server ", e);
                        return NetworkResultStatus.LOCAL_FAILURE;
                    }
                }
                jsonPayload = postProcessJson(jsonPayload, this.request);
            }

            Configuration configuration = env.getConfiguration();
            String requestPath = configuration.getEndpoint() + getPath() + getParameterString();
            requestPath = requestPath.replace("com//", "com/"); // removing the extra / if getEndpoint ends with /
            // Covers endpoints that do not end in "com", such as one with a port, where
            // "//mobile/v3" would otherwise remain.
            requestPath = requestPath.replace("//mobile/v3", "/mobile/v3"); // removing the extra / before mobile/v3
            CLog.d(tag, "makeRequest attempting " + httpMethod + " from " + requestPath);
            URL url = null;
            try {
                url = new URL(requestPath);
            } catch (MalformedURLException e1) {
                CLog.e(tag, "makeRequest somehow put together a malformed upload url: " + requestPath, e1);
                return NetworkResultStatus.LOCAL_FAILURE;
            }

            // Holds the last status returned. If an attempt throws, the status reported to the
            // breaker and finally returned is the previous one, which is NETWORK_FAILURE on the
            // first pass.
            NetworkResultStatus result = NetworkResultStatus.NETWORK_FAILURE;
            int attemptLoops = getRequestAttempts();
            String symptom = null;
            // With the circuit closed, the loop tries up to three times. SUCCESS or CLIENT_ERROR
            // is reported to the breaker and ends the loop at once. Any other status or exception
            // is reported, then the loop waits 5 seconds before the next try, unless no attempts
            // remain. If the breaker has opened by the end of the wait, the loop stops early.
            while (attemptLoops > 0) {
                if (attemptLoops == getRequestAttempts()) {
                    CLog.v(tag, attemptLoops + " request attempts remaining");
                } else {
                    CLog.v(tag, attemptLoops + " request attempts remaining " + result);
                }
                attemptLoops--;
                try {
                    result = doHttpRequest(httpMethod, url, jsonPayload);
                    CLog.d(tag, "status " + result);

                    if ((result == NetworkResultStatus.SUCCESS) || (result == NetworkResultStatus.CLIENT_ERROR)) {
                        env.getCircuitBreaker().onServerRequestComplete(result);
                        break;
                    }
                } catch (Exception e1) {
                    // The exception is not rethrown; only its text is kept, for the warning logged
                    // after the loop.
                    symptom = e1.toString();
                }
                env.getCircuitBreaker().onServerRequestComplete(result);
                if (attemptLoops <= 0) {
                    // no attempts left, so don't bother waiting
                    continue;
                }
                try {
                    Thread.sleep(5 * 1000);

                    // even though we're done sleeping, if the circuit is still broken, punt and try again later
                    if (!env.getCircuitBreaker().isCircuitClosed()) {
                        break;
                    }
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the loop goes on to the next attempt.
                    CLog.w(tag, "Exception sleeping in network wait");
                }
            }
            CLog.v(tag, "status " + result);
            // The warning includes the final status, the last exception text if any, and the full
            // URL.
            if (result != NetworkResultStatus.SUCCESS) {
                String symptom2 = (symptom != null) ? " " + symptom : "";
                CLog.w(tag, result + symptom2 + " " + requestPath);
            }
            return result;
        }
    }

    /**
     * TrustKitManager adds its SSL socket factory to the builder. The class-level lock makes
     * concurrent first calls share a single client rather than build two.
     */
    private OkHttpClient getHttpClient() {
        synchronized (AppServerTask.class) {
            if (httpClient == null) {
                httpClient = TrustKitManager.get().addSslSocketFactory(new OkHttpClient().newBuilder()).build();
            }
            return httpClient;
        }
    }

    /**
     * Makes one attempt and sets code from the response. The session id read here is kept so that
     * a later NOT_AUTHORIZED can be matched against the id that was actually sent.
     */
    private NetworkResultStatus doHttpRequest(String httpMethod, URL url, String jsonPayload) throws IOException {
        NetworkResultStatus result;
        OkHttpClient client = getHttpClient();
        Configuration configuration = env.getConfiguration();

        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("X-Cmt-Api-Key", configuration.getApiKey());
        builder.addHeader("X-Cmt-Deviceid", configuration.getDeviceID());
        // Sent as "appVersion/android/sdkVersion".
        builder.addHeader("X-Cmt-Version",
                  configuration.getAppVersion() + "/android" + "/" + configuration.getSdkVersion());
        builder.addHeader("X-Cmt-Locale",
                Locale.getDefault().toString());
        String sessionId = env.getSecretsProvider().getSessionId();
        if (sessionId != null) {
            builder.addHeader("X-Cmt-Session-id", sessionId);
        } else {
            CLog.i(tag, "Session ID is null so the Request will lack a session id header");
        }

        Response response = null;
        try {
            Request request;
            if (jsonPayload != null) {
                // Payloads over 1024 characters are gzipped and marked with Content-Encoding gzip;
                // shorter ones are sent as plain JSON. With no payload no body is set, so OkHttp's
                // default GET is used.
                if (jsonPayload.length() > 1024) {
                    // convert the payload to a gzipped byte array
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    GZIPOutputStream gzipOutStream = new GZIPOutputStream(baos);
                    gzipOutStream.write(jsonPayload.getBytes("UTF-8"));
                    // Closing the gzip stream writes its trailer, so baos is read only after this.
                    gzipOutStream.close();

                    // add the headers
                    RequestBody requestBodyObj = RequestBody.create(jsonMediaType, baos.toByteArray());
                    builder.post(requestBodyObj);
                    builder.header("Content-Encoding", "gzip");
                } else {
                    // use plain text payload
                    RequestBody requestBodyObj = RequestBody.create(jsonMediaType, jsonPayload);
                    builder.post(requestBodyObj);
                }
            }

            request = builder.build();
            if (env.getInternalConfiguration().isFullHttpHeaderLoggingEnabled()) {
                String prettyRequest = HttpUtils.prettyPrint(request, jsonPayload, env.getInternalConfiguration().isFullHttpBodyLoggingEnabled());
                CLog.di(tag, "doHttpRequest", "Making HTTP request: "+prettyRequest);
            }
            if (!HttpUtils.checkHttpRequestHasHeader(request, "X-Cmt-Api-Key")) {
                CLog.w(tag,"HTTP Request does not have an API Key Header");
            }
            // execute is synchronous, so the whole attempt runs on the caller's thread.
            response = ((Call) client.newCall(request)).execute();
            this.code = response.code();
            CLog.d(tag, "doHttpRequest code: " + this.code);

            // now check the body
            char[] buffer = new char[4096];

            StringBuilder sb = new StringBuilder();
            // Reads the whole body in 4096-char chunks until read returns -1, for success and
            // error responses alike.
            Reader in = response.body().charStream();

            int readBytes = 0;
            do {
                readBytes = in.read(buffer);
                if (readBytes > 0) {
                    sb.append(buffer, 0, readBytes);
                }
            } while (readBytes >= 0);
            String responseBody = sb.toString();

            long gotBytes = responseBody.length();

            boolean successCode = response.isSuccessful();
            if (successCode) {
                updateClock(response);
                // A body of 0 or 1 characters, or a null responseType, skips parsing and calls
                // handleResult(null). A JSON syntax error gives LOCAL_FAILURE and leaves response
                // and responseBody as they were.
                if ((gotBytes > 1) && (responseType != null)) {
                    try {
                        T payload = deserializeResponse(responseBody);
                        this.responseBody = responseBody;
                        this.response = payload;
                        result = handleResult(payload);

                    } catch (com.google.gson.JsonSyntaxException e) {
                        CLog.e(tag, "Json exception parsing result", e);
                        result = NetworkResultStatus.LOCAL_FAILURE;
                    }
                } else {
                    result = handleResult(null);
                }
            } else {
                // Codes 400 to 499 give CLIENT_ERROR. Everything else that is not a 2xx, such as a
                // 5xx, gives NETWORK_FAILURE. handleNetworkError runs before the result is set in
                // both cases.
                if ((this.code >= HttpURLConnection.HTTP_BAD_REQUEST) && (this.code < HttpURLConnection.HTTP_INTERNAL_ERROR)) {

                    String msg = "CLIENT_ERROR response " + response.message() + " " + response.body().string();
                    CLog.i(getTag(), msg);
                    // Starts as a plain exception carrying the status code. It is replaced by the
                    // server's error object only if that parses with a non-null errorCode;
                    // otherwise the failure is logged and the plain exception is kept.
                    NetworkException payload = new NetworkException(this.code);

                    if (gotBytes > 1) {
                        try {
                            AppServerResponseException serverError = GsonHelper.getGson().fromJson(responseBody, AppServerResponseException.class);
                            if ((serverError == null) || (serverError.errorCode == null)) {
                                throw new com.google.gson.JsonSyntaxException(responseBody);
                            }
                            serverError.httpCode = this.code;
                            payload = serverError;
                            // Deauthorizes only a signed-in user, and only if the current session
                            // id is null or equals the one sent. A NOT_AUTHORIZED for an older
                            // session therefore does not sign out a newer one. The logs show
                            // shortened session ids.
                            if ((serverError.errorCode == AppServerErrorCode.NOT_AUTHORIZED) && (env.getUserManager().isAuthenticated())) {
                                // only deauthorize if the session id we sent is still the current one
                                String currentSessionId = env.getSecretsProvider().getSessionId();
                                if ((currentSessionId == null) || (currentSessionId.equals(sessionId))) {
                                    CLog.w(getTag(), "Received NOT_AUTHORIZED from server. Deauthorizing user. Session IDs: " + StringUtils.getShortenedString(sessionId, 4) + " " + StringUtils.getShortenedString(currentSessionId, 4));
                                    env.getUserManager().onNotAuthorizedResponse();
                                } else {
                                    CLog.w(getTag(), "Received NOT_AUTHORIZED from server but sessionId is stale. We sent " + StringUtils.getShortenedString(sessionId, 4) + " but current value " + StringUtils.getShortenedString(currentSessionId, 4));
                                }
                            }
                        } catch (JsonParseException e) {
                            CLog.e(tag, "Json exception parsing error message from server", e);
                        } catch (Exception e) {
                            CLog.e(tag, "Exception parsing error message from server", e);
                        }
                    }
                    handleNetworkError(payload);
                    result = NetworkResultStatus.CLIENT_ERROR;
                } else {
                    handleNetworkError(new NetworkException(this.code));
                    result = NetworkResultStatus.NETWORK_FAILURE;
                }
            }
            return result;
        } finally {

            // Runs on every return and on exceptions: it logs the raw exchange when enabled, then
            // closes the body to release the connection.
            logRawHttp(code, httpMethod, url, jsonPayload, this.responseBody);

            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }
        }
    }

    /**
     * Does nothing unless ServiceConfiguration.LOG_RAW_HTTP is set. The log line joins code,
     * method, URL and payload, and the response body is passed separately.
     */
    private void logRawHttp(int code, String httpMethod, URL url, String jsonPayload, String responseBody) {
        if (ServiceConfiguration.LOG_RAW_HTTP) {
            BuilderInfoLog.appendAndLogInfo(
                    new StringBuilder().append(code).append(" ").append(httpMethod).append(" ").append(url.toString()).append(" ").append(jsonPayload).append(" "),
                    responseBody, tag);
        }
    }
}
