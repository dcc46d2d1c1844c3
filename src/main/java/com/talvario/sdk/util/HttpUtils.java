/*
 * Builds log strings for OkHttp requests and responses by turning them into Gson JsonObjects and
 * serializing those. prettyPrint calls getJsonForRequest or getJsonForResponse, which add the
 * method or status code, the URL, filtered headers (requests only) and a body passed through
 * addSafeBodyToJson. Values under keys in SENSITIVE_HEADER_KEYS and SENSITIVE_BODY_KEYS go through
 * StringUtils.getShortenedString before logging. A serialized body longer than
 * MAX_HTTP_BODY_LENGTH is cut and stored as text. All members are static and the key sets are
 * unmodifiable, so calls share no changing state.
 */
package com.talvario.sdk.util;

import com.talvario.sdk.CLog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
/**
 * HTTP-related utils for unified logging and other purposes.
 */
public class HttpUtils {
    private static final String TAG = "HttpUtils";

    // content-related headers
    public static final String CONTENT_RANGE_HEADER_KEY = "Content-Range";
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String CONTENT_ENCODING_HEADER_KEY = "Content-Encoding";
    public static final String CONTENT_SIZE_HEADER_KEY = "Content-Size";

    // AWS-related headers
    public static final String CMT_AWS_ACCESS_KEY_HEADER_KEY = "X-Cmt-Aws-Access-Key";
    public static final String CMT_AWS_SECRET_KEY_HEADER_KEY = "X-Cmt-Aws-Secret-Key";
    public static final String CMT_AWS_SESSION_TOKEN_HEADER_KEY = "X-Cmt-Aws-Session-Token";

    // CMT-related headers
    public static final String CMT_API_HEADER_KEY = "X-Cmt-Api-Key";
    public static final String CMT_DEVICE_ID_HEADER_KEY = "X-Cmt-Deviceid";
    public static final String CMT_LOCALE_HEADER_KEY = "X-Cmt-Locale";
    public static final String CMT_SESSION_ID_HEADER_KEY = "X-Cmt-Session-id";
    public static final String CMT_TIMESTAMP_HEADER_KEY = "X-Cmt-Timestamp";
    public static final String CMT_USER_ID_HEADER_KEY = "X-Cmt-Userid";
    public static final String CMT_VERSION_HEADER_KEY = "X-Cmt-Version";

    // keys of the pretty-printed JSON
    private static final String CMT_PRETTY_PRINT_URL_KEY = "url";
    private static final String CMT_PRETTY_PRINT_METHOD_KEY = "method";
    private static final String CMT_PRETTY_PRINT_HEADERS_KEY = "headers";
    private static final String CMT_PRETTY_PRINT_CODE_KEY = "code";
    private static final String CMT_PRETTY_PRINT_BODY_KEY = "body";
    private static final String CMT_PRETTY_PRINT_TRUNCATED_KEY = "truncated";


    // maximum allowed size of the request/response body to be included in the log message
    public static final Integer MAX_HTTP_BODY_LENGTH = 2500;

    // headers considered safe to log as is
    public static final Set<String> WHITELISTED_HEADER_KEYS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
                    CONTENT_ENCODING_HEADER_KEY,
                    CONTENT_TYPE_HEADER_KEY,
                    CMT_DEVICE_ID_HEADER_KEY,
                    CMT_LOCALE_HEADER_KEY,
                    CMT_TIMESTAMP_HEADER_KEY,
                    CMT_VERSION_HEADER_KEY)));

    // headers whose values are shortened before logging
    public static final Set<String> SENSITIVE_HEADER_KEYS = Collections.unmodifiableSet(
            new HashSet<>(Arrays.asList(
                    CMT_API_HEADER_KEY,
                    CMT_AWS_ACCESS_KEY_HEADER_KEY,
                    CMT_AWS_SECRET_KEY_HEADER_KEY,
                    CMT_AWS_SESSION_TOKEN_HEADER_KEY,
                    CMT_SESSION_ID_HEADER_KEY
            )));

    // body keys whose string values are shortened before logging
    public static final Set<String> SENSITIVE_BODY_KEYS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "session_id",
            "access_key",
            "secret_key",
            "session_token",
            "facebook_token",
            "push_token"
    )));

    /**
     * True only when the header is present with a non-empty value; OkHttp's Headers.get matches
     * names case-insensitively and returns the last value when a name repeats.
     */
    public static boolean checkHttpRequestHasHeader(Request request, String headerName) {
        return request.headers().get(headerName) != null && !request.headers().get(headerName).isEmpty();
    }

    /**
     * The body is parsed as a JSON object, so a non-empty body that is not a JSON object is
     * logged as an empty object rather than as raw text.
     */
    public static String prettyPrint(Request request, String body, boolean shouldLogBody) {
        return "Request JSON: " + getStringFromJson(getJsonForRequest(request, body, shouldLogBody));
    }

    /**
     * The response body is always parsed and added, and unlike the request form no headers are
     * included.
     */
    public static String prettyPrint(Response response, String body) {
        return "Response JSON: " + getStringFromJson(getJsonForResponse(response, body));
    }

    public static JsonObject getJsonForRequest(Request request, String body, boolean shouldLogBody) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty(CMT_PRETTY_PRINT_METHOD_KEY, request.method());
        jsonObject.addProperty(CMT_PRETTY_PRINT_URL_KEY, request.url().toString());
        JsonElement headerJson = getSafeJsonFromHeaders(request.headers());
        jsonObject.add(CMT_PRETTY_PRINT_HEADERS_KEY, headerJson);
        // When shouldLogBody is false, neither the body key nor the truncated key is added.
        if (shouldLogBody) {
            addSafeBodyToJson(jsonObject, body);
        }

        return jsonObject;
    }

    public static JsonObject getJsonForResponse(Response response, String body) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty(CMT_PRETTY_PRINT_CODE_KEY, response.code());
        // A Response has no URL of its own, so the URL is taken from the Request attached to it.
        jsonObject.addProperty(CMT_PRETTY_PRINT_URL_KEY, response.request().url().toString());
        addSafeBodyToJson(jsonObject, body);

        return jsonObject;
    }

    private static JsonObject getJsonFromString(String body) {
        // addSafeBodyToJson catches the JsonParseException and ClassCastException that can come
        // from here and treats a null result as no body.
        return GsonHelper.getGson().fromJson(body, JsonObject.class);
    }

    /**
     * Copies entries into a new object, so the caller's parsed JSON is left as it was. Only
     * top-level keys are checked: a sensitive key inside a nested object or array is copied
     * unchanged through the non-primitive branch.
     */
    public static JsonObject getSafeJsonFromBodyJson(JsonObject json) {
        JsonObject outJson = new JsonObject();
        Set<String> keys = json.keySet();
        for(String key : keys){
            JsonElement element = json.get(key);
            // JsonNull is not a JsonPrimitive, so a null under a sensitive key is copied as null.
            // A number or boolean under a sensitive key becomes its string form through
            // getAsString, so {"push_token": 12345} ends up with a shortened string value.
            if (element instanceof JsonPrimitive) {
                if (SENSITIVE_BODY_KEYS.contains(key)) {
                    outJson.addProperty(key, StringUtils.getShortenedString(element.getAsString()));
                } else {
                    outJson.add(key, element);
                }
            } else {
                outJson.add(key, element);
            }
        }
        return outJson;
    }

    /**
     * Lookup in SENSITIVE_HEADER_KEYS is an exact string match, so a name is shortened only when
     * its case matches the constant.
     */
    public static JsonObject getSafeJsonFromHeaders(Headers headers) {
        JsonObject jsonObject = new JsonObject();

        for (String key : headers.names()) {
            if (SENSITIVE_HEADER_KEYS.contains(key)) {
                // addProperty replaces an existing key, so for a repeated name only the last value
                // remains in the JSON; the warning marks that case for sensitive headers.
                if (headers.values(key).size() > 1) {
                    CLog.w(TAG, String.format("Header %s includes more than one value", key));
                }
                for (String valueListItem : headers.values(key)) {
                    jsonObject.addProperty(key, StringUtils.getShortenedString(valueListItem));
                }
            } else {
                // Every header not in SENSITIVE_HEADER_KEYS is logged with its raw value, with the
                // same last-value-wins rule.
                for (String valueListItem : headers.values(key)) {
                    jsonObject.addProperty(key, valueListItem);
                }
            }
        }
        return jsonObject;
    }

    private static String getStringFromJson(JsonObject jsonObject) {
        // An empty object yields the literal {} without calling Gson; otherwise the format is
        // whatever GsonHelper's Gson produces.
        return jsonObject.size() == 0 ? "{}" : GsonHelper.getGson().toJson(jsonObject);
    }

    public static void addSafeBodyToJson(JsonObject jsonObject, String body) {
        JsonObject bodyJson;
        if (body != null && !body.isEmpty()) {
             // A body that is not a JSON object, or that Gson reads as JSON null, is logged as
             // an empty object.
             JsonObject parsedJson = null;
             try {
                 parsedJson = getJsonFromString(body);
             } catch (JsonParseException | ClassCastException e) {
                 CLog.w(TAG, "Body is not a JSON object");
             }
             bodyJson = parsedJson != null ? getSafeJsonFromBodyJson(parsedJson) : new JsonObject();

        } else {
            // A null or empty body still yields body {} with truncated false, since "{}" is 2
            // characters.
            bodyJson = new JsonObject();
        }
        String bodyStringified = getStringFromJson(bodyJson);

        // The length is measured on the serialized text after sensitive values were shortened.
        if (bodyStringified.length() <= MAX_HTTP_BODY_LENGTH) {
            jsonObject.add(CMT_PRETTY_PRINT_BODY_KEY, bodyJson);
            jsonObject.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, false);
        } else {
            // Past the limit the body becomes a string rather than an object: the first 2500
            // characters plus "...}", so a 3000-character body turns into a 2504-character string
            // with truncated true. The cut can land mid-value, so treat it as text.
            String truncatedString = bodyStringified.substring(0, MAX_HTTP_BODY_LENGTH) + "...}";
            jsonObject.addProperty(CMT_PRETTY_PRINT_BODY_KEY, truncatedString);
            jsonObject.addProperty(CMT_PRETTY_PRINT_TRUNCATED_KEY, true);
        }
    }
}
