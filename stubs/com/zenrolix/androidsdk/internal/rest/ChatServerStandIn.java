// Stand-in for the chat engagement server (REST api.<domain>, client-logger.<domain>, PubSub pubsub.<domain>), which can't be had: it answers the SDK's HTTP calls in-process and its PubSub websocket on loopback.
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
 * visitor's info (what PATCH sites/{site}/visitors/{id} sent, read back by GET). One operator
 * ({@link #OPERATOR_NAME}) serves the queue {@link #OPEN_QUEUE}: a queue ticket there becomes an
 * engagement at once, announced on the visitor's PubSub channel, and the operator answers each chat
 * message the visitor sends ({@link #OPERATOR_REPLY}); the engagement and its messages are kept
 * ({@link #messages(String)}). Every other queue is closed: POST queue_tickets answers 422
 * {"details":"Queue is closed"} and the SDK ends the request in its own QUEUE_CLOSED path. Logs are
 * accepted and dropped; anything else is 404. The PubSub websocket (Phoenix channels) is
 * {@link PubSubStandIn} on loopback: the upgrade request is sent there.
 */
public final class ChatServerStandIn implements Interceptor {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Pattern VISITOR_TOKEN = Pattern.compile("/visitors/([^/]+)/token$");
    private static final Pattern SITE_VISITOR = Pattern.compile("/sites/([^/]+)/visitors/([^/]+)$");
    private static final Pattern SITE = Pattern.compile("/sites/([^/]+)$");

    private static final ChatServerStandIn INSTANCE = new ChatServerStandIn();
    private static final java.util.concurrent.ScheduledExecutorService OPERATOR = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "chat-operator-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    // an open websocket holds a dispatcher slot for its whole life (5 per host by default): SDK
    // instances of earlier app starts in the same process keep theirs
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().addInterceptor(INSTANCE)
            .dispatcher(unboundedDispatcher()).build();

    private static okhttp3.Dispatcher unboundedDispatcher() {
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        dispatcher.setMaxRequests(1000);
        dispatcher.setMaxRequestsPerHost(1000);
        return dispatcher;
    }

    public static final String OPEN_QUEUE = "glia-queue-standin";
    public static final String OPERATOR_NAME = "Sam";
    public static final String OPERATOR_REPLY = "Thanks, I have your message. How can I help?";
    private static final Pattern CHAT_MESSAGE = Pattern.compile("/engagements/([^/]+)/chat_messages/([^/]+)$");
    private static final Pattern ENGAGEMENT = Pattern.compile("/engagements/([^/]+)$");

    private final Map<String, JsonObject> visitors = new ConcurrentHashMap<>();
    /** The site API key ids site tokens were issued for, in order. */
    private final java.util.List<String> siteKeyIds = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The visitor's current engagement (by visitor id) and the messages of each engagement (by id). */
    private final Map<String, JsonObject> engagements = new ConcurrentHashMap<>();
    private final Map<String, java.util.List<JsonObject>> messages = new ConcurrentHashMap<>();

    public static OkHttpClient client() {
        return CLIENT;
    }

    /** The visitor info this stand-in holds for a visitor id (null if it never saw the visitor). */
    public static JsonObject visitor(String visitorId) {
        JsonObject visitor = INSTANCE.visitors.get(visitorId);
        return visitor == null ? null : visitor.deepCopy();
    }

    /** The site API key ids this stand-in issued site tokens for, oldest first. */
    public static java.util.List<String> siteKeyIds() {
        return new java.util.ArrayList<>(INSTANCE.siteKeyIds);
    }

    /** The visitor's current engagement as this stand-in holds it (null if none). */
    public static JsonObject engagement(String visitorId) {
        JsonObject engagement = INSTANCE.engagements.get(visitorId);
        return engagement == null ? null : engagement.deepCopy();
    }

    /** The chat messages of an engagement, oldest first, as this stand-in holds them. */
    public static java.util.List<JsonObject> messages(String engagementId) {
        return new java.util.ArrayList<>(INSTANCE.messages.getOrDefault(engagementId, java.util.Collections.emptyList()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        String path = request.url().encodedPath();
        Matcher m;
        if ("websocket".equalsIgnoreCase(request.header("Upgrade"))) {
            // the PubSub socket: to the loopback Phoenix stand-in, same path and query
            okhttp3.HttpUrl url = request.url().newBuilder().scheme("http")
                    .host(PubSubStandIn.get().host()).port(PubSubStandIn.get().port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        } else if (path.endsWith("/logs")) {
            return answer(request, 200, "{}");
        } else if (method.equals("POST") && path.endsWith("/sites/tokens")) {
            siteKeyIds.add(JsonParser.parseString(body(request)).getAsJsonObject().get("api_key_id").getAsString());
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
            JsonObject ticket = JsonParser.parseString(body(request)).getAsJsonObject();
            if (!ticket.getAsJsonArray("queue_ids").toString().contains("\"" + OPEN_QUEUE + "\"")) {
                return answer(request, 422, "{\"details\":\"Queue is closed\"}");
            }
            String id = UUID.randomUUID().toString();
            startEngagement(visitorIdOf(request), ticket.get("site_id").getAsString(), id);
            return answer(request, 201, "{\"id\":\"" + id + "\"}");
        } else if (method.equals("PUT") && (m = CHAT_MESSAGE.matcher(path)).find()) {
            return answer(request, 200, chatMessage(visitorIdOf(request), m.group(1), m.group(2),
                    JsonParser.parseString(body(request)).getAsJsonObject().get("content").getAsString()).toString());
        } else if (method.equals("PATCH") && (m = ENGAGEMENT.matcher(path)).find()) {
            endEngagement(visitorIdOf(request), m.group(1));
            return answer(request, 200, "{}");
        } else if (method.equals("DELETE") && path.contains("/queue_tickets/")) {
            return answer(request, 204, "");
        }
        return answer(request, 404, "{\"error\":\"not found\"}");
    }

    /** The operator takes the ticket: the visitor's state shows the engagement (text chat, one operator). */
    private void startEngagement(String visitorId, String siteId, String ticketId) {
        JsonObject engagement = JsonParser.parseString("{\"id\":\"" + UUID.randomUUID() + "\",\"site_id\":\"" + siteId
                + "\",\"status\":\"engaged\",\"platform\":\"omnicore\",\"channel_url\":\"" + PubSubStandIn.get().url() + "/kluster\""
                + ",\"operator\":{\"id\":\"operator-1\",\"name\":\"" + OPERATOR_NAME + "\",\"available_media_types\":[\"text\"]}"
                + ",\"transferrable_sites\":[{\"id\":\"" + siteId + "\"}]}").getAsJsonObject();
        engagements.put(visitorId, engagement);
        messages.put(engagement.get("id").getAsString(), new java.util.concurrent.CopyOnWriteArrayList<>());
        pushState(visitorId, "{\"id\":\"" + ticketId + "\",\"site_id\":\"" + siteId + "\",\"state\":\"finished\"}");
    }

    /** A visitor's state channel joined (again): it gets the visitor's current engagement, if any. */
    static void onJoin(String topic) {
        if (topic.startsWith("visitor_state:") && INSTANCE.engagements.containsKey(topic.substring(14))) {
            INSTANCE.pushState(topic.substring(14), null);
        }
    }

    private void endEngagement(String visitorId, String engagementId) {
        JsonObject engagement = engagements.get(visitorId);
        if (engagement != null && engagement.get("id").getAsString().equals(engagementId)) {
            engagements.remove(visitorId);
            pushState(visitorId, null);
        }
    }

    private void pushState(String visitorId, String ticket) {
        JsonObject engagement = engagements.get(visitorId);
        PubSubStandIn.get().push("visitor_state:" + visitorId, "change", "{\"omniq\":{\"queue_tickets\":[" + (ticket == null ? "" : ticket)
                + "]},\"engagement\":{\"requests\":[],\"engagements\":[" + (engagement == null ? "" : engagement.toString()) + "]}}");
    }

    /** Keeps the visitor's message; the operator answers it on the visitor's site channel. */
    private JsonObject chatMessage(String visitorId, String engagementId, String messageId, String content) {
        JsonObject sent = message(messageId, engagementId, content, "visitor", "operator");
        java.util.List<JsonObject> kept = messages.computeIfAbsent(engagementId, id -> new java.util.concurrent.CopyOnWriteArrayList<>());
        kept.add(sent);
        JsonObject reply = message(UUID.randomUUID().toString(), engagementId, OPERATOR_REPLY, "operator", "visitor");
        kept.add(reply);
        // the operator answers a moment later, after the visitor's message has been delivered
        OPERATOR.schedule(() -> PubSubStandIn.get().push("site_visitor:" + visitorId, "message",
                "{\"event_type\":\"engagement.chat.message\",\"message\":" + reply + "}"), 500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return sent;
    }

    private static JsonObject message(String id, String engagementId, String content, String sender, String target) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("timestamp", java.time.Instant.now().toString());
        message.addProperty("engagement_id", engagementId);
        message.addProperty("content", content);
        JsonObject from = new JsonObject();
        from.addProperty("type", sender);
        message.add("sender", from);
        JsonObject to = new JsonObject();
        to.addProperty("type", target);
        message.add("target", to);
        return message;
    }

    /** The visitor a bearer token was issued to (its subject). */
    private static String visitorIdOf(Request request) {
        String token = String.valueOf(request.header("Authorization")).replace("Bearer ", "");
        String[] parts = token.split("\\.");
        String claims = parts.length > 1 ? new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8) : "{}";
        JsonElement subject = JsonParser.parseString(claims).getAsJsonObject().get("sub");
        return subject == null ? "" : subject.getAsString();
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
