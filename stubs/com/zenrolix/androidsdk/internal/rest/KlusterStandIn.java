// Stand-in for the chat engagement's channel server ("Kluster": the Socket.IO socket at an engagement's channel_url, over which the operator's side of the SDK's Medra media runs), which can't be had: an Engine.IO polling server on loopback with the operator's side of a screen-sharing request.
package com.zenrolix.androidsdk.internal.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Plain Engine.IO (protocol 4, HTTP long-polling only, no upgrade) server speaking Socket.IO
 * (protocol 5) on one namespace, "/kluster". The SDK sends each channel event as an "announce"
 * ({"channel:event_name", "channel:event_data"}) and receives events by name. On the
 * "visitor-screensharing" connection it plays the operator's side of Medra: it answers the
 * visitor's "medra-ready" with its own, confirms an accepted communication, answers the WebRTC
 * connection lock and offer (the WebRTC stand-in sends no media), and keeps the visitor's answers
 * ({@link #answers()}). {@link #requestScreenSharing()} sends the operator's request to see the
 * screen, {@link #endScreenSharing()} stops the shared streams.
 */
public final class KlusterStandIn {
    private static final String NAMESPACE = "/kluster";
    private static final String SCREEN_SHARING = "visitor-screensharing:";
    /** The operator's end of a Medra connection: the visitor's connection id is its own plus this. */
    private static final double OPERATOR_ID = 1.0;
    private static KlusterStandIn instance;

    private final ServerSocket server;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The visitor's answers to the operator's requests (the Medra event names), oldest first. */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    /** The latest session whose screen-sharing connection is ready. */
    private volatile Session screenSharing;

    private KlusterStandIn() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "chat-kluster-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static synchronized KlusterStandIn get() {
        if (instance == null) {
            try {
                instance = new KlusterStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The channel URL an engagement carries. */
    public String url() {
        return "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + NAMESPACE;
    }

    /** The operator asks to see the visitor's screen; false while no screen-sharing connection is ready. */
    public boolean requestScreenSharing() {
        Session session = screenSharing;
        if (session == null) {
            return false;
        }
        session.sendMedra("medra-request-communication",
                "{\"id\":1.0,\"offer\":{},\"request\":{\"video\":true,\"audio\":false}}");
        return true;
    }

    /** The operator ends the screen sharing: it stops the shared streams. */
    public void endScreenSharing() {
        Session session = screenSharing;
        if (session != null) {
            session.sendMedra("medra-stop-streams", "{}");
        }
    }

    /** The visitor's answers to the operator's requests ("medra-accept-communication" or "medra-decline-communication"). */
    public List<String> answers() {
        return new ArrayList<>(answers);
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread thread = new Thread(() -> serve(socket), "chat-kluster-connection");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One HTTP request per connection: a handshake, a long poll (GET) or the client's packets (POST). */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            String[] requestLine = PubSubStandIn.readLine(in).split(" ");
            int length = 0;
            String line;
            while (!(line = PubSubStandIn.readLine(in)).isEmpty()) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            in.readFully(body);
            String sid = query(requestLine[1], "sid");
            String answer;
            if (sid == null) {
                Session session = new Session();
                sessions.put(session.sid, session);
                answer = "0{\"sid\":\"" + session.sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000,\"maxPayload\":1000000}";
            } else if (!sessions.containsKey(sid)) {
                respond(s.getOutputStream(), 400, "{\"code\":1,\"message\":\"Session ID unknown\"}");
                return;
            } else if (requestLine[0].equals("POST")) {
                for (String packet : new String(body, StandardCharsets.UTF_8).split("\u001e")) {
                    sessions.get(sid).onPacket(packet);
                }
                answer = "ok";
            } else {
                answer = sessions.get(sid).poll();
            }
            respond(s.getOutputStream(), 200, answer);
        } catch (Exception e) {
            // the client went away
        }
    }

    private static void respond(OutputStream out, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        response.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Bad Request")
                + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        response.write(body);
        out.write(response.toByteArray());
        out.flush();
    }

    private static String query(String target, String name) {
        int start = target.indexOf('?');
        if (start >= 0) {
            for (String pair : target.substring(start + 1).split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private final class Session {
        final String sid = UUID.randomUUID().toString();
        final BlockingQueue<String> outgoing = new LinkedBlockingQueue<>();
        /** The visitor's screen-sharing connection (its id plus the operator's). */
        volatile Double connectionId;
        volatile Double visitorReadyId;

        /** The packets waiting for the client, or a ping after 20 s without any. */
        String poll() throws InterruptedException {
            String first = outgoing.poll(20, TimeUnit.SECONDS);
            if (first == null) {
                return "2";
            }
            StringBuilder payload = new StringBuilder(first);
            String next;
            while ((next = outgoing.poll()) != null) {
                payload.append('\u001e').append(next);
            }
            return payload.toString();
        }

        void onPacket(String packet) {
            if (packet.startsWith("40")) {
                // the namespace connect
                outgoing.add("40" + NAMESPACE + ",{\"sid\":\"" + UUID.randomUUID() + "\"}");
            } else if (packet.startsWith("42")) {
                String data = packet.substring(packet.indexOf('['));
                JsonArray event = JsonParser.parseString(data).getAsJsonArray();
                if (event.get(0).getAsString().equals("announce")) {
                    JsonObject announce = event.get(1).getAsJsonObject();
                    onEvent(announce.get("channel:event_name").getAsString(), announce.get("channel:event_data").getAsJsonObject());
                }
            }
        }

        /** The visitor's side of the screen-sharing connection, answered as the operator would. */
        void onEvent(String name, JsonObject data) {
            if (!name.startsWith(SCREEN_SHARING)) {
                return;
            }
            String event = name.substring(SCREEN_SHARING.length());
            if (event.equals("medra-ready")) {
                double visitorId = data.get("connectionId").getAsDouble();
                if (visitorReadyId == null || visitorReadyId != visitorId) {
                    visitorReadyId = visitorId;
                    connectionId = visitorId + OPERATOR_ID;
                    emit(SCREEN_SHARING + "medra-ready", "{\"connectionId\":" + OPERATOR_ID + "}");
                    screenSharing = this;
                }
                return;
            }
            double id = data.get("connectionId").getAsDouble();
            if (event.equals("medra-accept-communication") || event.equals("medra-decline-communication")) {
                answers.add(event);
                if (event.equals("medra-accept-communication")) {
                    emitTo(id, "medra-confirm-communication-request", "{}");
                }
            } else if (event.equals("connection-lock")) {
                emitTo(id, "connection-lock-confirm", "{}");
            } else if (event.equals("offer-add-description")) {
                emitTo(id, "answer-add-description", "{\"type\":\"answer\",\"sdp\":\"v=0\"}");
            }
        }

        void sendMedra(String event, String message) {
            emitTo(connectionId, event, message);
        }

        private void emitTo(double connection, String event, String message) {
            emit(SCREEN_SHARING + event, "{\"connectionId\":" + connection + ",\"message\":" + message + "}");
        }

        private void emit(String event, String data) {
            JsonArray packet = new JsonArray();
            packet.add(event);
            packet.add(JsonParser.parseString(data));
            outgoing.add("42" + NAMESPACE + "," + packet);
        }
    }
}
