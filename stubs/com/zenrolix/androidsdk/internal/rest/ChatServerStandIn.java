// Stand-in for the chat engagement server (REST api.<domain>, client-logger.<domain>, PubSub pubsub.<domain>), which can't be had: it answers the SDK's HTTP calls in-process.
package com.zenrolix.androidsdk.internal.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Plain stand-in: an OkHttp interceptor on the SDK's Retrofit and PubSub clients that answers the calls of the
 * app's chat jobs without a network. It hands out a site token and visitor tokens, keeps each
 * visitor's info (what PATCH sites/{site}/visitors/{id} sent, read back by GET), and has no operator:
 * every queue is closed, so POST queue_tickets answers 422 {"details":"Queue is closed"} and the SDK
 * ends the request in its own QUEUE_CLOSED path. Logs are accepted and dropped; anything else is 404.
 * The PubSub websocket upgrade is refused (404; the SDK reconnects with backoff), so no engagement,
 * chat message or push ever arrives.
 */
public final class ChatServerStandIn implements Interceptor {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Pattern VISITOR_TOKEN = Pattern.compile("/visitors/([^/]+)/token$");
    private static final Pattern SITE_VISITOR = Pattern.compile("/sites/([^/]+)/visitors/([^/]+)$");
    private static final Pattern SITE = Pattern.compile("/sites/([^/]+)$");

    private static final ChatServerStandIn INSTANCE = new ChatServerStandIn();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(INSTANCE).build();

    private final Map<String, JsonObject> visitors = new ConcurrentHashMap<>();

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** The visitor info this stand-in holds for a visitor id (null if it never saw the visitor). */
    public static JsonObject visitor(String visitorId) {
        JsonObject visitor = INSTANCE.visitors.get(visitorId);
        return visitor == null ? null : visitor.deepCopy();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        String path = request.url().encodedPath();
        Matcher m;
        if (path.endsWith("/logs")) {
            return answer(request, 200, "{}");
        } else if (method.equals("POST") && path.endsWith("/sites/tokens")) {
            return answer(request, 200, "{\"access_token\":\"" + token("site") + "\"}");
        } else if (method.equals("POST") && path.endsWith("/visitors")) {
            String id = UUID.randomUUID().toString();
            visitorOf(id);
            return answer(request, 201, sessionToken(id));
        } else if (method.equals("POST") && (m = VISITOR_TOKEN.matcher(path)).find()) {
            visitorOf(m.group(1));
            return answer(request, 200, sessionToken(m.group(1)));
        } else if ((m = SITE_VISITOR.matcher(path)).find()) {
            JsonObject visitor = visitorOf(m.group(2));
            if (method.equals("PATCH")) {
                update(visitor, JsonParser.parseString(body(request)).getAsJsonObject());
            }
            return answer(request, 200, visitor.toString());
        } else if (method.equals("GET") && (m = SITE.matcher(path)).find()) {
            return answer(request, 200, "{\"id\":\"" + m.group(1) + "\",\"allowed_file_senders\":{\"operator\":true,\"visitor\":true}}");
        } else if (method.equals("GET") && path.endsWith("/queues")) {
            return answer(request, 200, "{\"result\":[]}");
        } else if (method.equals("POST") && path.endsWith("/queue_tickets")) {
            return answer(request, 422, "{\"details\":\"Queue is closed\"}");
        } else if (method.equals("DELETE") && path.contains("/queue_tickets/")) {
            return answer(request, 204, "");
        }
        return answer(request, 404, "{\"error\":\"not found\"}");
    }

    private JsonObject visitorOf(String id) {
        return visitors.computeIfAbsent(id, key -> {
            JsonObject visitor = new JsonObject();
            visitor.addProperty("id", key);
            visitor.addProperty("generated_name", "Visitor");
            visitor.add("custom_attributes", new JsonObject());
            return visitor;
        });
    }

    /** Applies a visitor info update: plain fields replace, custom attributes merge or replace. */
    private static synchronized void update(JsonObject visitor, JsonObject update) {
        for (String key : new String[]{"name", "email", "phone", "note"}) {
            JsonElement value = update.get(key);
            if (value != null && !value.isJsonNull()) {
                visitor.add(key, value);
            }
        }
        JsonElement attributes = update.get("custom_attributes");
        if (attributes != null && attributes.isJsonObject()) {
            JsonElement method = update.get("custom_attributes_update_method");
            JsonObject target = method != null && !method.isJsonNull() && "replace".equals(method.getAsString())
                    ? new JsonObject() : visitor.getAsJsonObject("custom_attributes");
            for (Map.Entry<String, JsonElement> entry : attributes.getAsJsonObject().entrySet()) {
                target.add(entry.getKey(), entry.getValue());
            }
            visitor.add("custom_attributes", target);
        }
    }

    private static String sessionToken(String visitorId) {
        return "{\"id\":\"" + visitorId + "\",\"access_token\":\"" + token(visitorId) + "\"}";
    }

    /** A JWT-shaped token without privileges (no roles, no scope). */
    private static String token(String subject) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"sub\":\"" + subject + "\",\"roles\":[]}").getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static String body(Request request) throws IOException {
        if (request.body() == null) {
            return "{}";
        }
        Buffer buffer = new Buffer();
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    private static Response answer(Request request, int code, String json) {
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message(code < 300 ? "OK" : "Error")
                .body(ResponseBody.create(json, JSON))
                .build();
    }
}
