// Stand-in for the chat engagement server (REST api.<domain>, client-logger.<domain>, PubSub pubsub.<domain>), which can't be had: one loopback HTTP server for the SDK's REST calls and its PubSub websocket, which the chat.baseUrl setting points the SDK at.
package com.zenrolix.androidsdk.internal.rest;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plain stand-in server on 127.0.0.1 (one request per connection, as stubs/backend/BackendServer):
 * it answers the REST calls of the app's chat jobs (the SDK's api, client-logger and omnibrowse
 * URLs all name it) and serves the PubSub websocket (Phoenix channels, {@link PubSubStandIn}) on
 * /notifications/websocket. It hands out a site token and visitor tokens, keeps each
 * visitor's info (what PATCH sites/{site}/visitors/{id} sent, read back by GET). One operator
 * ({@link #OPERATOR_NAME}) serves the queue {@link #OPEN_QUEUE}: while the operator is free
 * ({@link #operatorFree}), a queue ticket there becomes an engagement at once, announced on the
 * visitor's PubSub channel; while not, the ticket waits (enqueued) until the operator is free or the
 * visitor cancels it (DELETE queue_tickets/{id}, {@link #ticket(String)}); the operator answers each chat
 * message the visitor sends ({@link #OPERATOR_REPLY}); the engagement and its messages are kept
 * ({@link #messages(String)}), the operator shares a file on call ({@link #shareFile}) and an engagement
 * the visitor ends is recorded ({@link #ended(String)}). Messages are stamped in the form the SDK
 * reads, each later than the one before. Every other queue is closed: POST queue_tickets answers 422
 * {"details":"Queue is closed"} and the SDK ends the request in its own QUEUE_CLOSED path. Logs are
 * accepted and dropped; anything else is 404. An engagement's channel_url names {@link KlusterStandIn},
 * its channel socket, where the operator asks to see the visitor's screen and gets the answer.
 */
public final class ChatServerStandIn {
    private static final Pattern VISITOR_TOKEN = Pattern.compile("/visitors/([^/]+)/token$");
    private static final Pattern SITE_VISITOR = Pattern.compile("/sites/([^/]+)/visitors/([^/]+)$");
    private static final Pattern SITE = Pattern.compile("/sites/([^/]+)$");

    private static final java.util.concurrent.ScheduledExecutorService OPERATOR = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "chat-operator-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    public static final String OPEN_QUEUE = "glia-queue-standin";
    public static final String OPERATOR_NAME = "Sam";
    public static final String OPERATOR_REPLY = "Thanks, I have your message. How can I help?";
    private static final Pattern CHAT_MESSAGE = Pattern.compile("/engagements/([^/]+)/chat_messages/([^/]+)$");
    private static final Pattern ENGAGEMENT = Pattern.compile("/engagements/([^/]+)$");

    private final ServerSocket server;
    private final PubSubStandIn pubSub = new PubSubStandIn(this::onJoin);
    private final Map<String, JsonObject> visitors = new ConcurrentHashMap<>();
    /** The site API key ids site tokens were issued for, in order. */
    private final java.util.List<String> siteKeyIds = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The visitor's current engagement (by visitor id) and the messages of each engagement (by id). */
    private final Map<String, JsonObject> engagements = new ConcurrentHashMap<>();
    private final Map<String, java.util.List<JsonObject>> messages = new ConcurrentHashMap<>();
    /** Whether the operator of each queue is free to take a ticket: the open queue's is, until told otherwise. */
    private final Map<String, Boolean> operatorFree = new ConcurrentHashMap<>(Map.of(OPEN_QUEUE, true));
    /** The queue tickets by id: id, site_id, queue_id, visitor_id and state (enqueued, finished or canceled). */
    private final Map<String, JsonObject> tickets = new ConcurrentHashMap<>();
    /** The ids of the engagements the visitor ended, in order. */
    private final java.util.List<String> ended = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The last message time handed out: each message is stamped later than the one before. */
    private static final java.util.concurrent.atomic.AtomicLong lastStamp = new java.util.concurrent.atomic.AtomicLong();
    /** Times as the SDK reads them (DateUtils: yyyy-MM-dd'T'HH:mm:ss.SSSX), milliseconds and zone. */
    private static final java.time.format.DateTimeFormatter TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(java.time.ZoneOffset.UTC);

    private ChatServerStandIn(ServerSocket server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static ChatServerStandIn start(int port) throws IOException {
        ChatServerStandIn chat = new ChatServerStandIn(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(chat::accept, "chat-server-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return chat;
    }

    /** Base URL, e.g. http://127.0.0.1:PORT (no trailing slash): the value of the chat.baseUrl setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** Stops listening and closes the open PubSub sockets. */
    public void stop() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        pubSub.closeAll();
    }

    public static void main(String[] args) throws IOException {
        ChatServerStandIn chat = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(chat.url());
        System.out.flush();
    }

    /** The visitor info this stand-in holds for a visitor id (null if it never saw the visitor). */
    public JsonObject visitor(String visitorId) {
        JsonObject visitor = visitors.get(visitorId);
        return visitor == null ? null : visitor.deepCopy();
    }

    /** The site API key ids this stand-in issued site tokens for, oldest first. */
    public java.util.List<String> siteKeyIds() {
        return new java.util.ArrayList<>(siteKeyIds);
    }

    /** The visitor's current engagement as this stand-in holds it (null if none). */
    public JsonObject engagement(String visitorId) {
        JsonObject engagement = engagements.get(visitorId);
        return engagement == null ? null : engagement.deepCopy();
    }

    /** The chat messages of an engagement, oldest first, as this stand-in holds them. */
    public java.util.List<JsonObject> messages(String engagementId) {
        return new java.util.ArrayList<>(messages.getOrDefault(engagementId, java.util.Collections.emptyList()));
    }

    /** The queue ticket of this id as this stand-in holds it (null if none). */
    public synchronized JsonObject ticket(String ticketId) {
        JsonObject ticket = tickets.get(ticketId);
        return ticket == null ? null : ticket.deepCopy();
    }

    /** The ids of the tickets still waiting for an operator. */
    public synchronized java.util.List<String> waitingTickets() {
        java.util.List<String> waiting = new java.util.ArrayList<>();
        tickets.forEach((id, ticket) -> {
            if ("enqueued".equals(ticket.get("state").getAsString())) {
                waiting.add(id);
            }
        });
        return waiting;
    }

    /** The queue's operator becomes free (or busy): a free operator takes the queue's waiting tickets. */
    public synchronized void operatorFree(String queueId, boolean free) {
        operatorFree.put(queueId, free);
        for (String id : waitingTickets()) {
            JsonObject ticket = tickets.get(id);
            if (free && ticket.get("queue_id").getAsString().equals(queueId)) {
                startEngagement(ticket.get("visitor_id").getAsString(), ticket.get("site_id").getAsString(), id);
            }
        }
    }

    /** Whether the visitor ended the engagement of this id (PATCH engagements/{id}). */
    public boolean ended(String engagementId) {
        return ended.contains(engagementId);
    }

    /**
     * The operator shares a file in the engagement of this id: a chat message without text whose
     * files attachment names the file, kept with the engagement's messages and sent to its visitor.
     */
    public void shareFile(String engagementId, String name, String contentType, long size) {
        for (Map.Entry<String, JsonObject> visitorEngagement : engagements.entrySet()) {
            if (visitorEngagement.getValue().get("id").getAsString().equals(engagementId)) {
                JsonObject message = message(UUID.randomUUID().toString(), engagementId, "", "operator", "visitor");
                JsonObject file = new JsonObject();
                file.addProperty("id", UUID.randomUUID().toString());
                file.addProperty("name", name);
                file.addProperty("content_type", contentType);
                file.addProperty("size", size);
                file.addProperty("deleted", false);
                com.google.gson.JsonArray files = new com.google.gson.JsonArray();
                files.add(file);
                JsonObject attachment = new JsonObject();
                attachment.addProperty("type", "files");
                attachment.add("files", files);
                message.add("attachment", attachment);
                messages.computeIfAbsent(engagementId, id -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(message);
                JsonObject fields = new JsonObject();
                fields.add("message", message);
                sendToVisitor(visitorEngagement.getKey(), "engagement.chat.message", fields);
            }
        }
    }

    /**
     * Sends the visitor a server message on its site channel (site_visitor:{id}, event "message"):
     * {"event_type": eventType} with the given fields, as the SDK's message listeners read it.
     */
    public void sendToVisitor(String visitorId, String eventType, JsonObject fields) {
        JsonObject payload = new JsonObject();
        payload.addProperty("event_type", eventType);
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            payload.add(entry.getKey(), entry.getValue());
        }
        pubSub.push("site_visitor:" + visitorId, "message", payload.toString());
    }

    // ---- HTTP ----

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> handle(socket), "chat-server-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One request per connection: a websocket upgrade goes on as the PubSub socket, any other call is answered and closed. */
    private void handle(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String[] requestLine = PubSubStandIn.readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            String line;
            while (!(line = PubSubStandIn.readLine(in)).isEmpty()) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            String path = requestLine[1].split("\\?")[0];
            if ("websocket".equalsIgnoreCase(headers.get("upgrade")) && path.endsWith("/websocket")) {
                pubSub.serve(socket, in, headers.get("sec-websocket-key"));
                return;
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            in.readFully(body);
            String[] answer;
            try {
                answer = answer(requestLine[0], path, headers.get("authorization"), new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("error", e.toString());
                answer = new String[]{"500", error.toString()};
            }
            byte[] json = answer[1].getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 " + answer[0] + (answer[0].startsWith("2") ? " OK" : " Error") + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + json.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(json);
            out.flush();
            socket.close();
        } catch (IOException e) {
            // the client went away
        }
    }

    /** The answer to a REST call: {status, JSON body}. */
    private String[] answer(String method, String path, String authorization, String body) {
        Matcher m;
        if (path.endsWith("/logs")) {
            return ok(200, "{}");
        } else if (method.equals("POST") && path.endsWith("/sites/tokens")) {
            siteKeyIds.add(JsonParser.parseString(body).getAsJsonObject().get("api_key_id").getAsString());
            return ok(200, "{\"access_token\":\"" + token("site") + "\"}");
        } else if (method.equals("POST") && path.endsWith("/visitors")) {
            String id = UUID.randomUUID().toString();
            visitorOf(id);
            return ok(201, sessionToken(id));
        } else if (method.equals("POST") && (m = VISITOR_TOKEN.matcher(path)).find()) {
            visitorOf(m.group(1));
            return ok(200, sessionToken(m.group(1)));
        } else if ((m = SITE_VISITOR.matcher(path)).find()) {
            JsonObject visitor = visitorOf(m.group(2));
            if (method.equals("PATCH")) {
                update(visitor, JsonParser.parseString(body).getAsJsonObject());
            }
            return ok(200, visitor.toString());
        } else if (method.equals("GET") && (m = SITE.matcher(path)).find()) {
            return ok(200, "{\"id\":\"" + m.group(1) + "\",\"allowed_file_senders\":{\"operator\":true,\"visitor\":true}}");
        } else if (method.equals("GET") && path.endsWith("/queues")) {
            return ok(200, "{\"result\":[]}");
        } else if (method.equals("POST") && path.endsWith("/queue_tickets")) {
            JsonObject ticket = JsonParser.parseString(body).getAsJsonObject();
            if (!ticket.getAsJsonArray("queue_ids").toString().contains("\"" + OPEN_QUEUE + "\"")) {
                return ok(422, "{\"details\":\"Queue is closed\"}");
            }
            String id = UUID.randomUUID().toString();
            JsonObject kept = JsonParser.parseString("{\"id\":\"" + id + "\",\"site_id\":\"" + ticket.get("site_id").getAsString() + "\",\"queue_id\":\""
                    + OPEN_QUEUE + "\",\"visitor_id\":\"" + visitorIdOf(authorization) + "\",\"state\":\"enqueued\"}").getAsJsonObject();
            tickets.put(id, kept);
            if (operatorFree.getOrDefault(OPEN_QUEUE, false)) {
                startEngagement(visitorIdOf(authorization), ticket.get("site_id").getAsString(), id);
            } else {
                pushState(visitorIdOf(authorization), kept.toString());
            }
            return ok(201, "{\"id\":\"" + id + "\"}");
        } else if (method.equals("PUT") && (m = CHAT_MESSAGE.matcher(path)).find()) {
            return ok(200, chatMessage(visitorIdOf(authorization), m.group(1), m.group(2),
                    JsonParser.parseString(body).getAsJsonObject().get("content").getAsString()).toString());
        } else if (method.equals("PATCH") && (m = ENGAGEMENT.matcher(path)).find()) {
            endEngagement(visitorIdOf(authorization), m.group(1));
            return ok(200, "{}");
        } else if (method.equals("DELETE") && path.contains("/queue_tickets/")) {
            cancelTicket(path.substring(path.lastIndexOf('/') + 1));
            return ok(204, "");
        }
        return ok(404, "{\"error\":\"not found\"}");
    }

    private static String[] ok(int status, String json) {
        return new String[]{String.valueOf(status), json};
    }

    /** The operator takes the ticket: the visitor's state shows the engagement (text chat, one operator). */
    private synchronized void startEngagement(String visitorId, String siteId, String ticketId) {
        if (!"enqueued".equals(tickets.get(ticketId).get("state").getAsString())) {
            return;
        }
        tickets.get(ticketId).addProperty("state", "finished");
        JsonObject engagement = JsonParser.parseString("{\"id\":\"" + UUID.randomUUID() + "\",\"site_id\":\"" + siteId
                + "\",\"status\":\"engaged\",\"platform\":\"omnicore\",\"channel_url\":\"" + KlusterStandIn.get().url() + "\""
                + ",\"operator\":{\"id\":\"operator-1\",\"name\":\"" + OPERATOR_NAME + "\",\"available_media_types\":[\"text\"]}"
                + ",\"transferrable_sites\":[{\"id\":\"" + siteId + "\"}]}").getAsJsonObject();
        engagements.put(visitorId, engagement);
        messages.put(engagement.get("id").getAsString(), new java.util.concurrent.CopyOnWriteArrayList<>());
        pushState(visitorId, "{\"id\":\"" + ticketId + "\",\"site_id\":\"" + siteId + "\",\"state\":\"finished\"}");
    }

    /** The visitor leaves the queue: a waiting ticket is canceled, so no operator takes it later. */
    private synchronized void cancelTicket(String ticketId) {
        JsonObject ticket = tickets.get(ticketId);
        if (ticket != null && "enqueued".equals(ticket.get("state").getAsString())) {
            ticket.addProperty("state", "canceled");
            pushState(ticket.get("visitor_id").getAsString(), ticket.toString());
        }
    }

    /** A visitor's state channel joined (again): it gets the visitor's current engagement or waiting ticket, if any. */
    private synchronized void onJoin(String topic) {
        if (topic.startsWith("visitor_state:") && engagements.containsKey(topic.substring(14))) {
            pushState(topic.substring(14), null);
        }
        for (String id : waitingTickets()) {
            if (topic.equals("visitor_state:" + tickets.get(id).get("visitor_id").getAsString())) {
                pushState(topic.substring(14), tickets.get(id).toString());
            }
        }
    }

    private void endEngagement(String visitorId, String engagementId) {
        JsonObject engagement = engagements.get(visitorId);
        if (engagement != null && engagement.get("id").getAsString().equals(engagementId)) {
            engagements.remove(visitorId);
            ended.add(engagementId);
            pushState(visitorId, null);
        }
    }

    private void pushState(String visitorId, String ticket) {
        JsonObject engagement = engagements.get(visitorId);
        pubSub.push("visitor_state:" + visitorId, "change", "{\"omniq\":{\"queue_tickets\":[" + (ticket == null ? "" : ticket)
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
        JsonObject fields = new JsonObject();
        fields.add("message", reply);
        OPERATOR.schedule(() -> sendToVisitor(visitorId, "engagement.chat.message", fields), 500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return sent;
    }

    private static JsonObject message(String id, String engagementId, String content, String sender, String target) {
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        long at = lastStamp.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        message.addProperty("timestamp", TIME.format(java.time.Instant.ofEpochMilli(at)));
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
    private static String visitorIdOf(String authorization) {
        String token = String.valueOf(authorization).replace("Bearer ", "");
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
}
