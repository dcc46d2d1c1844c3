// Stand-in for the chat engagement server's PubSub socket (wss://pubsub.<domain>/notifications/websocket, Phoenix channels), which can't be had: the websocket side of ChatServerStandIn's loopback server.
package com.zenrolix.androidsdk.internal.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/**
 * Plain websocket server side (RFC 6455 text frames) speaking the Phoenix channel protocol, version 2
 * ([join_ref, ref, topic, event, payload]) on the connections ChatServerStandIn upgrades: it answers
 * heartbeats, joins and leaves with an "ok" reply and remembers which connection joined which topic,
 * so that {@link #push} can send the server events ChatServerStandIn raises (visitor state changes,
 * chat messages) to the joiners.
 */
public final class PubSubStandIn {
    /** Topic -> (connection -> its join refs: the SDK joins a topic once for each stream that reads it, and leaves each alone). */
    private final Map<String, Map<Connection, Set<String>>> joined = new ConcurrentHashMap<>();
    private final Map<Connection, Boolean> open = new ConcurrentHashMap<>();
    /** Told each topic joined, after the join's reply. */
    private final Consumer<String> onJoin;

    PubSubStandIn(Consumer<String> onJoin) {
        this.onJoin = onJoin;
    }

    /** Answers the upgrade request (its headers read) and serves the socket until the client leaves. */
    void serve(Socket socket, DataInputStream in, String key) {
        new Connection(socket).run(in, key);
    }

    /** Closes every open socket (the server stops). */
    void closeAll() {
        for (Connection connection : open.keySet()) {
            try {
                connection.socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Sends a server event to every connection that joined the topic. */
    public void push(String topic, String event, String payload) {
        for (Map.Entry<Connection, Set<String>> entry : joined.getOrDefault(topic, Map.of()).entrySet()) {
            String joinRef = entry.getValue().stream().findFirst().orElse(null);
            if (joinRef == null) {
                continue;
            }
            JsonArray message = new JsonArray();
            message.add(joinRef);
            message.add(JsonNull.INSTANCE);
            message.add(topic);
            message.add(event);
            message.add(JsonParser.parseString(payload));
            entry.getKey().send(message.toString());
        }
    }

    private final class Connection {
        private final Socket socket;
        private OutputStream out;

        Connection(Socket socket) {
            this.socket = socket;
        }

        void run(DataInputStream in, String key) {
            open.put(this, true);
            try (Socket s = socket) {
                out = s.getOutputStream();
                if (key == null) {
                    write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n");
                    return;
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
                write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept + "\r\n\r\n");
                readFrames(in);
            } catch (Exception e) {
                // the client went away
            } finally {
                open.remove(this);
                for (Map<Connection, Set<String>> joiners : joined.values()) {
                    joiners.remove(this);
                }
            }
        }

        private void readFrames(DataInputStream in) throws IOException {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] data = new byte[(int) length];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0f;
                if (opcode == 8) {
                    sendFrame(8, data);
                    return;
                } else if (opcode == 9) {
                    sendFrame(10, data);
                } else if (opcode == 1 || opcode == 0) {
                    text.write(data);
                    if ((first & 0x80) != 0) {
                        onMessage(text.toString(StandardCharsets.UTF_8));
                        text.reset();
                    }
                }
            }
        }

        /** A client message: [join_ref, ref, topic, event, payload]; every one gets an "ok" reply. */
        private void onMessage(String json) {
            JsonArray message = JsonParser.parseString(json).getAsJsonArray();
            JsonElement joinRef = message.get(0);
            String topic = message.get(2).getAsString();
            String event = message.get(3).getAsString();
            if (event.equals("phx_join")) {
                joined.computeIfAbsent(topic, t -> new ConcurrentHashMap<>()).computeIfAbsent(this, c -> ConcurrentHashMap.newKeySet()).add(joinRef.getAsString());
            } else if (event.equals("phx_leave")) {
                joined.getOrDefault(topic, new ConcurrentHashMap<>()).getOrDefault(this, ConcurrentHashMap.newKeySet()).remove(joinRef.getAsString());
            }
            JsonArray reply = new JsonArray();
            reply.add(joinRef);
            reply.add(message.get(1));
            reply.add(topic);
            reply.add("phx_reply");
            reply.add(JsonParser.parseString("{\"status\":\"ok\",\"response\":{}}"));
            send(reply.toString());
            if (event.equals("phx_join")) {
                onJoin.accept(topic);
            }
        }

        void send(String text) {
            try {
                sendFrame(1, text.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // the client went away; its reader ends the connection
            }
        }

        private synchronized void sendFrame(int opcode, byte[] data) throws IOException {
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            frame.write(0x80 | opcode);
            if (data.length < 126) {
                frame.write(data.length);
            } else if (data.length < 65536) {
                frame.write(126);
                frame.write(data.length >> 8);
                frame.write(data.length & 0xff);
            } else {
                frame.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    frame.write((int) ((long) data.length >> shift) & 0xff);
                }
            }
            frame.write(data);
            out.write(frame.toByteArray());
            out.flush();
        }

        private synchronized void write(String head) throws IOException {
            out.write(head.getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    /** One line of an HTTP head, without its CR LF. */
    static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        if (c == -1 && line.length() == 0) {
            throw new IOException("closed");
        }
        return line.toString();
    }
}
