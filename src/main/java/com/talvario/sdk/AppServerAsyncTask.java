/*
 * Runs one app-server HTTP call off the main thread and hands a typed response to the event bus,
 * an optional callback and the subclass. The constructor picks a Gson, sets a GET cache policy and
 * checks its arguments. doInBackground serializes the post data, builds the URL from the
 * configured endpoint, path and query parameters, and calls executeRequest up to twice.
 * executeRequest adds the X-Cmt headers, sends the call on one OkHttpClient shared by all tasks,
 * and maps the status code onto the response object. onPostExecute then settles the code, handles
 * a not-authorized reply and reports the finished task to the scheduler; the empty public hooks
 * are for subclasses to override.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.AppServerResponseException;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.FacebookIdRequest;
import com.talvario.sdk.types.NetworkRequestEvent;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.ProfilePhotoRequest;
import com.talvario.sdk.types.ProfileSerializer;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
/**
 * S is the post data type and T the response type; T must extend AppServerResponse because the
 * task writes its isSuccess, httpCode, rawBody and errorResult fields directly.
 */
public abstract class AppServerAsyncTask<S, T extends AppServerResponse> extends AsyncTask<Void, Integer, T> {

    public enum HttpMethod {GET, POST}

    /**
     * onPostExecute stores this in httpCode when no HTTP status was recorded (code 0), and the
     * scheduler is then told the task ended on a network failure.
     */
    public static final int NETWORK_ERROR = -1;
    public final String tag;
    /**
     * doInBackground checks this before any network work, and onPostExecute checks it before
     * onPostExecuteCallback. Clearing it early makes doInBackground return the unsuccessful empty
     * response without sending anything, but the bus and callback still receive that response.
     */
    public boolean isActive = true;
    public final QueuedNetworkCallback<T> callback;
    public final int taskId;
    /**
     * Because it is static, every task uses the same client and disk cache; getHttpClient creates
     * it on first use while holding the model's lock.
     */
    private static OkHttpClient httpClient;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Source of taskId: nextTaskId hands out the current value and then increments it, so ids
     * start at 0.
     */
    public static Integer taskCount = 0;
    /**
     * Target type for 4xx error bodies in executeRequest; the parsed errorCode decides in
     * onPostExecute whether the user is deauthorized.
     */
    public final Type errorResponseType = new com.google.gson.reflect.TypeToken<AppServerResponseException>() {
    }.getType();
    /**
     * The constructor compares this type and the next three with postDataType to decide whether to
     * build the alternate Gson.
     */
    public final Type setVehicleTagRequestType = new com.google.gson.reflect.TypeToken<SetVehicleTagRequest>() {
    }.getType();
    public final Type profileType = new com.google.gson.reflect.TypeToken<Profile>() {
    }.getType();
    public final Type profilePhotoRequestType = new com.google.gson.reflect.TypeToken<ProfilePhotoRequest>() {
    }.getType();
    public final Type facebookIdRequestType = new com.google.gson.reflect.TypeToken<FacebookIdRequest>() {
    }.getType();
    /**
     * Null until addParameter is first called. buildQueryString reads it only when doInBackground
     * builds the URL, so parameters must be added before the task is executed.
     */
    public Map<String, String> parameters;
    public final Gson gson;
    public final Configuration configuration;
    public final Type responseType;
    public final Type postDataType;
    public final String path;
    public final Model model;
    public final HttpMethod method;
    /**
     * A non-null value is serialized in doInBackground, and it is also what makes executeRequest
     * attach a POST body.
     */
    public S postData;
    /**
     * Six-hour max-age policy that createRequestBuilder applies only to GET requests.
     */
    private final okhttp3.CacheControl cacheControl;


    /**
     * Needs a non-null model, because its configuration is read here and, for most request types,
     * its Gson too. Throws IllegalStateException from validateArguments when tag or responseType
     * is null, or when postData is given without postDataType.
     */
    public AppServerAsyncTask(HttpMethod m, String path, S postData, Type postDataType,
                              Type responseType, QueuedNetworkCallback<T> callback,
                              String caller, Model model) {
        this.method = m;
        this.postData = postData;
        this.model = model;
        this.path = path;
        this.configuration = model.getConfiguration();
        this.postDataType = postDataType;
        this.responseType = responseType;

        tag = caller;
        taskId = nextTaskId();
        this.callback = callback;

        // setup a cache control for 6 hours
        TimeUnit ttl = TimeUnit.SECONDS;
        int maxAge = 21600;
        long seconds = ttl.toSeconds(maxAge);
        // Converting 21600 SECONDS to seconds leaves 21600, far below Integer.MAX_VALUE; the clamp
        // only guards the int cast that follows.
        if (seconds > Integer.MAX_VALUE) {
            seconds = Integer.MAX_VALUE;
        }
        int duration = (int) seconds;
        cacheControl = new okhttp3.CacheControl.Builder().maxAge(duration, TimeUnit.SECONDS).build();
        // Profile, profile photo, Facebook id and vehicle tag request bodies get their own Gson.
        // It has the date, time zone, profile and error-code adapters, writes nulls explicitly and
        // uses snake_case field names, so a field firstName is sent as first_name. Every other
        // task uses the model's shared Gson.
        if (profileType.equals(postDataType) || profilePhotoRequestType.equals(postDataType) || facebookIdRequestType.equals(postDataType) || setVehicleTagRequestType.equals(postDataType)) {
            CLog.v(tag, taskId + " alternate gson");

            com.google.gson.GsonBuilder b = new com.google.gson.GsonBuilder();
            b.registerTypeAdapter(Date.class, new DateDeserializer());
            b.registerTypeAdapter(Date.class, new DateSerializer());
            b.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
            b.registerTypeAdapter(TimeZone.class, new TimeZoneSerializer());
            b.registerTypeAdapter(Profile.class, new ProfileSerializer());
            b.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
            b.serializeNulls();
            b.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
            gson = b.create();
        } else {
            CLog.v(tag, taskId + " standard gson");
            gson = model.getGson();
        }
        // Runs after gson and taskId are set, so the init log line written by validateArguments
        // carries the task id.
        validateArguments();
    }

    /**
     * One client is shared by all tasks and built lazily under the model lock, with a 10 MB disk
     * cache. If setup throws, a pinned client without the cache is tried; if that also throws,
     * null is returned and setup is tried again on the next call.
     */
    private OkHttpClient getHttpClient() {
        synchronized (model) {
            if (httpClient == null) {
                CLog.v(AppServerAsyncTask.class.getSimpleName(), tag + " " + taskId + " creating http client");
                try {
                    File cacheDir = model.getContext().getDir("okhttp_cache", Context.MODE_PRIVATE);
                    okhttp3.Cache cache = new okhttp3.Cache(cacheDir, 10 * 1024 * 1024);
                    cache.initialize();
                    OkHttpClient.Builder b = new OkHttpClient().newBuilder();
                    // TrustKitManager adds its SSL socket factory to the builder; the disk cache
                    // is attached only after that step succeeds.
                    TrustKitManager.get().addSslSocketFactory(b);
                    b.cache(cache);
                    httpClient = b.build();
                }
                catch (Exception e) {
                    CLog.e(AppServerAsyncTask.class.getSimpleName(), "getHttpClient", e);
                    try {
                        OkHttpClient.Builder b = new OkHttpClient().newBuilder();
                        TrustKitManager.get().addSslSocketFactory(b);
                        httpClient = b.build();
                    } catch (Exception e2) {
                        CLog.e(AppServerAsyncTask.class.getSimpleName(), "getHttpClient", e2);
                    }
                }
            } else if (taskId % 20 == 0 && taskId > 0) {
                okhttp3.Cache cache = httpClient.cache();
                if (cache != null) {
                    int hitCount;
                    synchronized (cache) {
                        hitCount = cache.hitCount();
                    }
                    CLog.i(AppServerAsyncTask.class.getSimpleName(), "cache " +
                            "taskCount=" + taskId +
                            " hitCount=" + hitCount +
                            " requestCount=" + cache.requestCount() +
                            " networkCount=" + cache.networkCount());
                }
            }
            return httpClient;
        }
    }

    /**
     * Returns "" when there are no parameters; otherwise "?" followed by key=value pairs joined by
     * "&". For example, {a=1, b=2} gives "?a=1&b=2" or "?b=2&a=1", because HashMap order is not
     * fixed. Keys and values are appended exactly as given, with no URL encoding.
     */
    private String buildQueryString() {
        if (parameters == null || parameters.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder("?");
        for (Map.Entry<String, String> keyValue : parameters.entrySet()) {
            // A length above 1 means a pair already follows the "?", so only the first pair is
            // written without a leading "&".
            if (sb.length() > 1) {
                sb.append("&");
            }
            sb.append(keyValue.getKey() + "=" + keyValue.getValue());
        }
        return sb.toString();
    }

    /**
     * Only GET builders carry the six-hour cache-control; POST builders get none.
     */
    private Request.Builder createRequestBuilder() {
        Request.Builder b = new Request.Builder();

        if (method == HttpMethod.GET) {
            b.cacheControl(cacheControl);
        }

        return b;
    }

    /**
     * Creates the map on first use; a repeated key replaces the earlier value.
     */
    public void addParameter(String key, String val) {
        if (parameters == null) {
            parameters = new HashMap<>();
        }
        parameters.put(key, val);
    }

    /**
     * Stores seq as a long under name in the Sp preferences. apply() makes the value visible in
     * memory at once but writes it to disk asynchronously.
     */
    public void setSequenceNumber(String name, long seq) {
        SharedPreferences.Editor editor = Sp.get().edit();
        editor.putLong(name, seq);
        editor.apply();
    }

    /**
     * Returns the counter's value before incrementing it, so the first task gets 0 and the next
     * one 1.
     */
    private int nextTaskId() {
        synchronized (taskCount) {
            int id = taskCount;
            taskCount += 1;
            return id;
        }
    }

    /**
     * The checks run in order and stop at the first failure: a null tag, then post data without a
     * type, then a null responseType. Null post data needs no type.
     */
    private void validateArguments() {
        CLog.v("AppServerAsyncTask", taskId + " init " + tag);
        if (tag == null) {
            throw new IllegalStateException("Caller tag cannot be null");
        } else if (postData != null && postDataType == null) {
            throw new IllegalStateException("Missing post data type");
        } else if (responseType == null) {
            throw new IllegalStateException("ResponseType can not be null");
        }
    }

    public void onPreExecuteCallback() {
    }

    /**
     * Always returns a non-null response: the empty fallback on early exits and failed attempts,
     * or whatever executeRequest returned after a reply.
     */
    @Override
    public T doInBackground(Void... voids) {
        String json = "{}";
        CLog.v("AppServerAsyncTask", taskId + " doInBackground start isActive=" + isActive);

        // Parsing "{}" gives an empty response object. It is returned unchanged on the early exits
        // and when every attempt fails, so callers never receive null.
        T response = gson.fromJson(json, responseType);
        if (!isActive) {
            response.isSuccess = false;
            return response;
        }

        doInBackgroundStartCallback();

        // Checked again so that a doInBackgroundStartCallback override that clears isActive stops
        // the request.
        if (!isActive) {
            response.isSuccess = false;
            return response;
        }

        // Only a POST with post data gets a JSON body; a GET, or a POST with null postData, leaves
        // json as null.
        if (method == HttpMethod.POST) {
            if (postData != null) {
                try {
                    json = gson.toJson(postData, postDataType);
                } catch (JsonParseException e) {
                    // A serialization failure skips the request and doInBackgroundEndCallback and
                    // returns the empty response without touching isSuccess, unlike the inactive
                    // exits.
                    CLog.e("AppServerAsyncTask", taskId + "Could not send valid request to server");
                    return response;
                } catch (NullPointerException npe) {
                    CLog.e("AppServerAsyncTask", taskId + " Received a null exception");
                    return response;
                }
            } else {
                json = null;
                CLog.v("AppServerAsyncTask", "post data is null");
            }
        } else {
            json = null;
        }

        URL path = null;
        try {
            String qs = buildQueryString();
            // An endpoint ending in "com/" plus a path starting with "/" gives "com//mobile/...",
            // and the replace turns it into "com/mobile/...". A doubled slash after any other text
            // is left alone.
            String me = configuration.getEndpoint() + this.path + qs;
            me = me.replace("com//", "com/");
            path = new URL(me);
        } catch (MalformedURLException e) {
            // path is always null in this message, because the URL constructor is the call that
            // failed.
            CLog.e("AppServerAsyncTask", taskId + " Somehow put together a malformed url: " + path, e);
            return response;
        }

        CLog.d("AppServerAsyncTask", taskId + " path=" + path);
        // Allows at most two attempts. An IOException on the first leaves tryCount at 1, so the
        // thread sleeps 3 seconds and tries again; a second one leaves tryCount at 0 and the loop
        // exits with the empty response. A 5xx reply does not throw, so it is never retried, and
        // exceptions other than IOException leave doInBackground.
        int tryCount = 2;
        while (true) {
            try {
                tryCount--;
                response = executeRequest(path, json, response);
                // success so break out of the while loop
                break;
            } catch (IOException e) {
                // UnknownHostException is logged at debug level; every other I/O failure is logged
                // as a warning.
                if (e instanceof UnknownHostException) {
                    CLog.d("AppServerAsyncTask", taskId + " IOException " + e.toString() + " tag=" + tag);
                } else {
                    CLog.w("AppServerAsyncTask", taskId + " IOException " + e.toString() + " tag=" + tag);
                }
                if (tryCount > 0) {
                    try {
                        CLog.d("AppServerAsyncTask", taskId + " Waiting 3000 before trying network again");
                        // If the wait is interrupted or fails, that is only logged and the second
                        // attempt still runs.
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        CLog.w("AppServerAsyncTask", taskId + " Exception sleeping in network wait");
                    }
                } else {
                    // all requests have failed
                    break;
                }
            }
        }
        // Runs after a reply or after both attempts fail, but not after the inactive,
        // serialization or bad-URL returns above.
        doInBackgroundEndCallback(response);
        CLog.v("AppServerAsyncTask", taskId + " doInBackground end");

        return response;
    }

    public void doInBackgroundStartCallback() {
    }

    public void doInBackgroundEndCallback(T result) {
    }

    /**
     * Sends one request and returns either the passed-in fallback, updated with httpCode,
     * isSuccess or errorResult, or a newly parsed body. Throws IOException when no client exists
     * or the call itself fails, and doInBackground's loop retries that.
     */
    private T executeRequest(URL path, String json, T response) throws IOException {
        OkHttpClient client = getHttpClient();
        // Raising an IOException here makes a failed client setup count as a network failure, with
        // the same wait and retry.
        if (client == null) {
            throw new IOException("http client unavailable");
        }
        Response okResponse = null;

        // The cast throws ClassCastException if UserManager holds another provider type, and that
        // exception is not retried.
        SdkSecretsProvider secretsProvider = (SdkSecretsProvider) UserManager.get(model.getContext()).getSecretsProvider();

        // Only this log line shortens the API key and device id; the headers below carry them in
        // full.
        CLog.v(AppServerAsyncTask.class.getSimpleName(), taskId + " "+ path + " apiKey=" + StringUtils.getShortenedString(configuration.getApiKey()) +
                " deviceId=" + StringUtils.getShortenedString(configuration.getDeviceID()) +
                " version=" + configuration.getAppVersion() +
                " userId=" + secretsProvider.getUserID() +
                " locale=" + Locale.getDefault().toString());

        Request.Builder requestBuilder = createRequestBuilder();
        requestBuilder.url(path);

        String apiKey = configuration.getApiKey();
        // The header is left out only when the API key equals the empty string.
        if (!"".equals(apiKey)) {
            requestBuilder.addHeader("X-Cmt-Api-Key", apiKey);
        }

        // The device id, version and session id headers are each left out when their value is
        // null, while the locale and Facebook token headers are always sent.
        String deviceID = configuration.getDeviceID();
        if (deviceID != null) {
            requestBuilder.addHeader("X-Cmt-Deviceid", deviceID);
        }

        String versionName = configuration.getAppVersion();
        if (versionName != null) {
            // LogHelper.makeLogSb builds the value from the app version and "/android/", and the
            // SDK version is appended after them.
            requestBuilder.addHeader("X-Cmt-Version", LogHelper.makeLogSb(versionName, "/android/").append(configuration.getSdkVersion()).toString());
        }

        // Default locale in Java's toString form, for example "en_US".
        requestBuilder.addHeader("X-Cmt-Locale", Locale.getDefault().toString());

        String facebook = Sp.get(model.getContext()).getString("com.talvario.drivewell.PROFILE_USER_FACEBOOK", "");
        // What is sent is the stored Facebook token, or an empty one when there is no stored
        // token value.
        requestBuilder.addHeader("X-Cmt-Facebook-Token", String.valueOf(facebook));

        String sessionId = secretsProvider.getSessionId();
        if (sessionId != null) {
            requestBuilder.addHeader("X-Cmt-Session-id", sessionId);
        }

        // Whether a body is attached depends on postData, not on method; json is the string
        // serialized in doInBackground.
        if (postData != null) {
            RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
            requestBuilder.post(body);
        }

        // If execute throws, the exception leaves through the finally block, so the code after the
        // try only runs after a reply was received.
        int code = 0;
        String responseData = null;
        try {
            Request request = requestBuilder.build();
            okResponse = client.newCall(request).execute();
            response.httpCode = okResponse.code();
            code = response.httpCode;
            CLog.v("AppServerAsyncTask", taskId + " " + path + " response code=" + code + " isSuccessful=" + okResponse.isSuccessful());
            // 5xx codes are only logged and the body is never read. 200 and every 4xx code read
            // the body. Anything else, including 201, 204 and 3xx, is logged as unexpected with
            // the body unread. In each case isSuccess keeps its previous value.
            if (500 <= code && code < 600) {
                CLog.v("AppServerAsyncTask", "Network error=" + code);
            } else if (code == HttpURLConnection.HTTP_OK || (400 <= code && code < 500)) {
                // valid code
                responseData = okResponse.body().string();
                // Inside this branch only 200 can be successful, since other 2xx codes never get
                // here; 4xx codes go to the error parsing below.
                if (okResponse.isSuccessful()) {
                    // code >= 200 && code < 300
                    BusProvider.getInstance().post(new NetworkRequestEvent(okResponse, path.getPath()));
                    // A body of 0 or 1 characters is not parsed, and the empty fallback is simply
                    // marked successful. responseType is never null here, because
                    // validateArguments rejects null.
                    if (responseData.length() > 1 && responseType != null) {
                        try {
                            T result = gson.fromJson(responseData, responseType);
                            result.isSuccess = true;
                            result.rawBody = responseData;
                            CLog.v("AppServerAsyncTask", taskId + " " + tag + " OK json=" + responseData);
                            response = result;
                        } catch (JsonParseException e) {
                            // On a parse failure the fallback is returned with httpCode set and
                            // isSuccess unchanged.
                            CLog.e("AppServerAsyncTask", taskId + " Json parse failure tag=" + tag + " body=" + responseData);
                        }
                    } else {
                        response.isSuccess = true;
                        CLog.v("AppServerAsyncTask", taskId + " " + tag + " OK");
                    }
                } else {
                    // A 4xx body longer than one character is parsed as AppServerResponseException
                    // and stored in errorResult, where onPostExecute looks for NOT_AUTHORIZED. A
                    // shorter body leaves errorResult as it was.
                    if (responseData.length() > 1) {
                        try {
                            AppServerResponseException servererr = gson.fromJson(responseData, errorResponseType);
                            response.errorResult = servererr;
                            CLog.v("AppServerAsyncTask", taskId + " set error result=" + response.errorResult);
                        } catch (JsonParseException e) {
                            CLog.v("AppServerAsyncTask", taskId + " failed to parse error " + responseData);
                            response.errorResult = null;
                        }
                    }
                }
            } else {
                // unexpected
                CLog.e("AppServerAsyncTask", "Unexpected error code " + code);
            }
        } finally {
            // Runs on every path, including when execute or parsing throws, so the response body
            // is always closed.
            if (okResponse != null && okResponse.body() != null) {
                okResponse.body().close();
            }
        }
        // Copies the code onto whichever object is returned; a freshly parsed result replaced the
        // object that got httpCode right after execute.
        response.httpCode = code;

        // When LOG_RAW_HTTP is on, the full request JSON and response body are logged at info
        // level.
        if (ServiceConfiguration.LOG_RAW_HTTP) {
            CLog.i("AppServerAsyncTask", code + " " + method + " " + path.toString() + " " + json + " " + responseData);
        }

        return response;
    }

    /**
     * Runs on the UI thread after doInBackground. The code is settled first, the deauthorization
     * check and callback.deauthorized come before the general bus and callback delivery, and the
     * scheduler is told last.
     */
    @Override
    public void onPostExecute(T response) {
        CLog.v("AppServerAsyncTask", taskId + " onPostExecute " + tag + " " + response);
        // A code of 0 means no HTTP status was recorded; it becomes NETWORK_ERROR (-1).
        if (response.httpCode == 0) {
            response.httpCode = NETWORK_ERROR;
        }

        // All three conditions are needed: a 400, an authenticated user, and an errorResult whose
        // errorCode is NOT_AUTHORIZED. A 401 or 403 does not deauthorize.
        if (response.httpCode==400 &&
                UserManager.get(model.getContext()).isAuthenticated() &&
                isNotAuthorized(response)) {
            UserManager.get(model.getContext()).onNotAuthorizedResponse();
            CLog.i("AppServerAsyncTask", "User deauthorized");
            if (callback != null) {
                callback.deauthorized(response);
            }
        }

        // The bus and callback get the response even for an inactive task; only
        // onPostExecuteCallback is skipped then.
        BusProvider.getInstance().post(response);
        if (callback!=null) {
            callback.post(response);
        }
        if (isActive) {
            onPostExecuteCallback(response);
        }
        // Only an AppModel has the scheduler. The failure flag is true exactly when httpCode is
        // NETWORK_ERROR, so a 4xx or 5xx reply counts as an ending without a network failure.
        if (model instanceof AppModel) {
            ((AppModel) model).getTaskScheduler().taskEnded(tag, (response.httpCode==NETWORK_ERROR));
        }

        CLog.v("AppServerAsyncTask", taskId + " onPostExecute end");
    }

    /**
     * Note: this is only called while the task is still active.
     */
    public void onPostExecuteCallback(T response) {
    }

    /**
     * Returns false when the error body was absent or could not be parsed, so a bare 400 never
     * deauthorizes.
     */
    private boolean isNotAuthorized(T response) {
        AppServerResponseException errorResult = response.errorResult;
        if (errorResult ==null) {
            return false;
        }
        return (errorResult.errorCode== AppServerErrorCode.NOT_AUTHORIZED);
    }
}
