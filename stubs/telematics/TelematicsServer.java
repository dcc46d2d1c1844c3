// Stand-in for the telematics SDK's server (com/talvario), which can't be had: one loopback HTTP server for the endpoints the app's telematics jobs call.
package telematics;

import backend.BackendData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers the SDK's /mobile/v3 calls in its JSON shape (snake_case, errors as 4xx with
 * {"error_code", "error_message"}), with the accounts and trips of the backend stand-in's data
 * (backend-data.json "telematics": cmtAuthToken, cmtAccounts: account id -> short user id, email,
 * trips): login_step2 (the activation token the backend hands out), deauthorize_device, get_config,
 * get_drive_list, get_drive_labels, set_drive_labels (keeps the labels per account),
 * update_device_settings (keeps each body), the trip-data upload (POST upload, keeps name and
 * size), notify_data_upload, get_aws_tokens (session credentials for the S3 stand-in below). A call
 * without a live session answers 401 NOT_AUTHORIZED. Uploads go through the proxy the config names.
 * It also stands in for the S3 bucket of trip results (path-style, where the SDK's S3 client is
 * pointed by the aws.s3.endpoint setting): GET /cmt-<aws token>-mobile-results?prefix=<user>/ lists
 * <user>/<drive id>.gz for each scored (COMPLETE) trip of the account whose credentials are sent
 * (x-amz-security-token), GET /cmt-...-mobile-results/<user>/<drive id>.gz answers the trip's result
 * file (gzip JSON: waypoints along the trip from start to end, one hard-braking event halfway, none
 * on a trip with "star_rating_brake": 5). An account's "drive_labels" are the labels it holds at start.
 */
public final class TelematicsServer {
    private static final int NOT_AUTHORIZED = 0xa;
    private static final int WRONG_AUTH_CODE = 0x5;
    private static final int ACCOUNT_NOT_FOUND = 0x3;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String authToken;
    private final JsonObject accounts;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> labels = new HashMap<>();
    private final Map<String, Long> labelSequences = new HashMap<>();
    private final List<String> calls = new ArrayList<>();
    private final List<JsonObject> deviceSettings = new ArrayList<>();
    private final List<JsonObject> labelRequests = new ArrayList<>();
    private final Map<String, Integer> uploads = new LinkedHashMap<>();
    private final Map<String, String> s3Tokens = new HashMap<>();

    private TelematicsServer(HttpServer server, ExecutorService executor, JsonObject telematics) {
        this.server = server;
        this.executor = executor;
        this.authToken = telematics.get("cmtAuthToken").getAsString();
        this.accounts = telematics.getAsJsonObject("cmtAccounts");
        // an account's "drive_labels" (get_drive_labels' shape) are the labels the server holds from the start
        for (Map.Entry<String, JsonElement> account : accounts.entrySet()) {
            JsonArray held = account.getValue().getAsJsonObject().getAsJsonArray("drive_labels");
            if (held == null) continue;
            for (JsonElement e : held) {
                labels.computeIfAbsent(account.getKey(), k -> new LinkedHashMap<>())
                        .put(e.getAsJsonObject().get("drive_id").getAsString(), e.getAsJsonObject().deepCopy());
            }
        }
    }

    /** Starts on the loopback address, port 0 = any free port, with the shipped backend data. */
    public static TelematicsServer start(int port) throws IOException {
        return start(port, BackendData.load());
    }

    public static TelematicsServer start(int port, BackendData data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "telematics-stand-in");
            t.setDaemon(true);
            return t;
        });
        TelematicsServer telematics = new TelematicsServer(http, executor, data.telematicsData());
        http.createContext("/", telematics::handle);
        http.setExecutor(executor);
        http.start();
        return telematics;
    }

    /** Base URL, http://<loopback>:PORT (no trailing slash). */
    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- what the app sent, for tests ----
    public synchronized List<String> calls() { return new ArrayList<>(calls); }
    public synchronized List<JsonObject> deviceSettings() { return new ArrayList<>(deviceSettings); }
    public synchronized List<JsonObject> labelRequests() { return new ArrayList<>(labelRequests); }
    public synchronized Map<String, Integer> uploads() { return new LinkedHashMap<>(uploads); }
    public synchronized boolean hasSession(String accountId) { return sessions.containsValue(accountId); }

    /** The label the server holds for a drive of the account, or null. */
    public synchronized JsonObject label(String accountId, String driveId) {
        JsonObject label = labels.getOrDefault(accountId, Collections.emptyMap()).get(driveId);
        return label == null ? null : label.deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            // the SDK gzips bodies over 1024 characters
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
            }
            String sessionId = exchange.getRequestHeaders().getFirst("X-Cmt-Session-id");
            synchronized (this) {
                calls.add(exchange.getRequestMethod() + " " + path);
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/cmt-")) {
                results(exchange, path);
                return;
            }
            if (name.equals("login_step2")) {
                login(exchange, parse(body));
                return;
            }
            if (name.equals("get_config")) {
                send(exchange, 200, config());
                return;
            }
            String account;
            synchronized (this) {
                account = sessionId == null ? null : sessions.get(sessionId);
            }
            if (account == null) {
                error(exchange, 401, NOT_AUTHORIZED, "no session");
                return;
            }
            switch (name) {
                case "deauthorize_device":
                    synchronized (this) {
                        sessions.remove(sessionId);
                    }
                    send(exchange, 200, new JsonObject());
                    return;
                case "get_drive_list":
                    send(exchange, 200, driveList(account));
                    return;
                case "get_drive_labels":
                    send(exchange, 200, labels(account));
                    return;
                case "set_drive_labels":
                    send(exchange, 200, setLabels(account, parse(body)));
                    return;
                case "update_device_settings":
                    synchronized (this) {
                        deviceSettings.add(parse(body));
                    }
                    send(exchange, 200, new JsonObject());
                    return;
                case "upload":
                    synchronized (this) {
                        uploads.put(query(exchange).getOrDefault("filename", "?"), body.length);
                    }
                    send(exchange, 200, new JsonObject());
                    return;
                case "get_aws_tokens":
                    send(exchange, 200, awsTokens(account));
                    return;
                case "notify_data_upload":
                    send(exchange, 200, new JsonObject());
                    return;
                default:
                    error(exchange, 404, 0x9, "not served by the stand-in: " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, 0x8, String.valueOf(e.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private void login(HttpExchange exchange, JsonObject request) throws IOException {
        String accountId = string(request, "account_id");
        JsonObject account = accountId == null || !accounts.has(accountId) ? null : accounts.getAsJsonObject(accountId);
        if (account == null) {
            error(exchange, 404, ACCOUNT_NOT_FOUND, "unknown account");
            return;
        }
        if (!authToken.equals(string(request, "auth_code"))) {
            error(exchange, 400, WRONG_AUTH_CODE, "wrong auth code");
            return;
        }
        String sessionId = UUID.randomUUID().toString();
        synchronized (this) {
            sessions.put(sessionId, accountId);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("short_user_id", account.get("shortUserId").getAsLong());
        profile.addProperty("account_id", accountId);
        profile.addProperty("email", string(account, "email"));
        JsonObject reply = new JsonObject();
        reply.addProperty("user_id", "user-" + accountId);
        reply.addProperty("session_id", sessionId);
        reply.addProperty("is_new_user", false);
        reply.add("profile", profile);
        send(exchange, 200, reply);
    }

    /** The server config: where the trip data goes (this server, as the SDK's upload proxy). */
    private JsonObject config() {
        JsonObject config = new JsonObject();
        config.addProperty("proxy_server_base_url", url());
        config.addProperty("upload_via_proxy_only", "true");
        return config;
    }

    private synchronized JsonObject driveList(String accountId) {
        JsonArray trips = accounts.getAsJsonObject(accountId).getAsJsonArray("trips");
        JsonObject reply = new JsonObject();
        reply.addProperty("processing_sequence", trips.size());
        reply.add("drives", trips.deepCopy());
        return reply;
    }

    private synchronized JsonObject labels(String accountId) {
        JsonArray all = new JsonArray();
        labels.getOrDefault(accountId, Collections.emptyMap()).values().forEach(l -> all.add(l.deepCopy()));
        JsonObject reply = new JsonObject();
        reply.addProperty("label_sequence", labelSequences.getOrDefault(accountId, 0L));
        reply.add("drive_labels", all);
        return reply;
    }

    private synchronized JsonObject setLabels(String accountId, JsonObject request) {
        labelRequests.add(request.deepCopy());
        Map<String, JsonObject> kept = labels.computeIfAbsent(accountId, k -> new LinkedHashMap<>());
        JsonArray sent = request.getAsJsonArray("drive_labels");
        if (sent != null) {
            for (JsonElement e : sent) {
                JsonObject label = e.getAsJsonObject();
                kept.put(label.get("drive_id").getAsString(), label.deepCopy());
            }
        }
        labelSequences.merge(accountId, 1L, Long::sum);
        return labels(accountId);
    }

    private synchronized JsonObject awsTokens(String accountId) {
        String token = "standin-session-" + UUID.randomUUID();
        s3Tokens.put(token, accountId);
        java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
        utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_key", "ASIASTANDIN");
        tokens.addProperty("secret_key", "standin-secret");
        tokens.addProperty("session_token", token);
        tokens.addProperty("expiration", utc.format(new java.util.Date(System.currentTimeMillis() + 3_600_000L)));
        return tokens;
    }

    /** The S3 bucket of trip results: a listing or one result file, for the account of the credentials. */
    private void results(HttpExchange exchange, String path) throws IOException {
        String account;
        synchronized (this) {
            account = s3Tokens.get(exchange.getRequestHeaders().getFirst("x-amz-security-token"));
        }
        if (account == null) {
            s3Error(exchange, 403, "AccessDenied");
            return;
        }
        Map<String, JsonObject> scored = new LinkedHashMap<>();
        for (JsonElement e : accounts.getAsJsonObject(account).getAsJsonArray("trips")) {
            JsonObject trip = e.getAsJsonObject();
            if ("COMPLETE".equals(string(trip, "trip_state"))) {
                scored.put(string(trip, "drive_id"), trip);
            }
        }
        String[] parts = path.substring(1).split("/", 2);
        if (parts.length == 1) {
            String prefix = query(exchange).getOrDefault("prefix", "");
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>")
                    .append(parts[0]).append("</Name><Prefix>").append(prefix).append("</Prefix><IsTruncated>false</IsTruncated>");
            for (String driveId : scored.keySet()) {
                xml.append("<Contents><Key>").append(prefix).append(driveId).append(".gz</Key><ETag>&quot;")
                        .append(md5(result(scored.get(driveId)))).append("&quot;</ETag></Contents>");
            }
            sendBytes(exchange, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String file = parts[1].substring(parts[1].lastIndexOf('/') + 1);
        JsonObject trip = file.endsWith(".gz") ? scored.get(file.substring(0, file.length() - 3)) : null;
        if (trip == null) {
            s3Error(exchange, 404, "NoSuchKey");
            return;
        }
        byte[] body = result(trip);
        exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        sendBytes(exchange, 200, "application/octet-stream", body);
    }

    /** A scored trip's result file: waypoints from its start to its end, a hard brake halfway. */
    private static byte[] result(JsonObject trip) throws IOException {
        JsonObject start = trip.getAsJsonObject("start");
        JsonObject end = trip.getAsJsonObject("end");
        java.time.Instant from = java.time.Instant.parse(string(start, "ts"));
        java.time.Instant to = java.time.Instant.parse(string(end, "ts"));
        int count = 5;
        JsonArray waypoints = new JsonArray();
        JsonObject middle = null;
        for (int i = 0; i < count; i++) {
            double f = i / (double) (count - 1);
            JsonObject w = new JsonObject();
            w.addProperty("lat", start.get("lat").getAsDouble() + f * (end.get("lat").getAsDouble() - start.get("lat").getAsDouble()));
            w.addProperty("lon", start.get("lon").getAsDouble() + f * (end.get("lon").getAsDouble() - start.get("lon").getAsDouble()));
            w.addProperty("ts", from.plusMillis((long) (f * (to.toEpochMilli() - from.toEpochMilli()))).toString().replaceAll("\\.\\d+Z$", "Z"));
            w.addProperty("avg_moving_speed_kmh", 42.0);
            w.addProperty("max_speed_kmh", 61.0);
            w.addProperty("speed_limit_kmh", 56.0);
            w.addProperty("phone_motion", 0);
            w.add("display_code", new JsonArray());
            w.addProperty("prepended", false);
            waypoints.add(w);
            if (i == count / 2) middle = w;
        }
        JsonObject brake = new JsonObject();
        brake.addProperty("ts", middle.get("ts").getAsString());
        brake.addProperty("lat", middle.get("lat").getAsDouble());
        brake.addProperty("lon", middle.get("lon").getAsDouble());
        brake.addProperty("event_type", 2);
        brake.addProperty("speed_kmh", 48.0);
        brake.addProperty("is_harsh", true);
        JsonArray events = new JsonArray();
        // a trip rated five stars for braking ("star_rating_brake": 5) braked softly all along: no event
        if (trip.get("star_rating_brake") == null || trip.get("star_rating_brake").getAsDouble() < 5) events.add(brake);
        JsonObject data = new JsonObject();
        data.addProperty("processing_sequence", trip.get("processing_sequence").getAsLong());
        data.addProperty("distance_mapmatched_km", trip.get("distance_mapmatched_km").getAsDouble());
        data.addProperty("utc_offset", string(trip, "utc_offset"));
        data.addProperty("start_ts", string(start, "ts"));
        data.addProperty("end_ts", string(end, "ts"));
        data.add("waypoints", waypoints);
        data.add("events", events);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(out)) {
            gz.write(GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void s3Error(HttpExchange exchange, int status, String code) throws IOException {
        sendBytes(exchange, status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>" + code
                + "</Code></Error>").getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close"); // as BackendServer
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> out = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", code);
        error.addProperty("error_message", message);
        send(exchange, status, error);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Connection", "close"); // as BackendServer
        exchange.getResponseHeaders().set("X-Cmt-Timestamp", String.valueOf(System.currentTimeMillis()));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
