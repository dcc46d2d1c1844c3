// Stand-in for the app's backend, which can't be had: one loopback HTTP server for both GraphQL backends (core and telematics) and the log upload endpoint.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers the operations of app/graphql/queries (posted to /consumer-mobile/graphql) and of the
 * telematics client (app/content, rt/graphql/GraphQlRepoImpl) on any POST path containing
 * "graphql" (its URL getter is not written yet), by operation name and variables, from {@link BackendData}. Errors come back with
 * HTTP 200 as {"data":null,"errors":[{"message","extensions":{"code","status","response":{"status"}}}]},
 * the shape app/data/GraphQlQuery.kt reads (status 401 = unauthorized, 403, 404, 400 bad input).
 * POST /public-logging/client (app/logging/LogUploadClient) answers 200 and keeps the upload.
 */
public final class BackendServer {
    public static final String GRAPHQL_PATH = "/consumer-mobile/graphql";
    public static final String LOG_PATH = "/public-logging/client";

    /** Operations answered without a token: what the app sends before login or activation (the program's FAQ page too: GraphQlRepoImpl.updateScoreGroup asks for it without a session). */
    private static final Set<String> OPEN = Set.of("Config", "Login", "Galileo", "ForgotActivationCode", "ValidateActivationCode", "Faq");
    private static final Pattern OPERATION = Pattern.compile("\\b(?:query|mutation)\\s+([A-Za-z_][A-Za-z0-9_]*)");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final BackendData data;

    private BackendServer(HttpServer server, ExecutorService executor, BackendData data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the shipped data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, BackendData.load());
    }

    public static BackendServer start(int port, BackendData data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        BackendServer backend = new BackendServer(http, executor, data);
        http.createContext("/", backend::handle);
        http.setExecutor(executor);
        http.start();
        return backend;
    }

    /** Base URL, e.g. http://127.0.0.1:PORT (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** When not 0, every request is answered with this HTTP status and no body (an outage in front of the server). */
    public volatile int httpFailure;

    /** The store, for reading what the clients changed. */
    public BackendData data() {
        return data;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer backend = start(port);
        System.out.println(backend.url());
        System.out.flush();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (httpFailure != 0) {
                send(exchange, httpFailure, null);
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, errors("Only POST is served", "METHOD_NOT_ALLOWED", 405));
            } else if (path.equals(LOG_PATH) || path.endsWith(LOG_PATH)) {
                handleLogs(exchange);
            } else if (path.toLowerCase(java.util.Locale.ROOT).contains("graphql")) {
                handleGraphQl(exchange);
            } else {
                send(exchange, 404, errors("No such path: " + path, "NOT_FOUND", 404));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, errors("Internal error: " + e, "INTERNAL_SERVER_ERROR", 500));
        } finally {
            exchange.close();
        }
    }

    private void handleLogs(HttpExchange exchange) throws IOException {
        JsonElement body;
        try {
            body = JsonParser.parseString(readBody(exchange));
        } catch (JsonParseException e) {
            send(exchange, 400, errors("Body is not JSON", "BAD_REQUEST", 400));
            return;
        }
        data.addLogUpload(exchange.getRequestHeaders().getFirst("x-session-id"), body);
        send(exchange, 200, null);
    }

    private void handleGraphQl(HttpExchange exchange) throws IOException {
        JsonObject request;
        try {
            request = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            send(exchange, 400, errors("Request body is not a GraphQL JSON request", "BAD_REQUEST", 400));
            return;
        }
        String name = string(request, "operationName");
        if (name == null && request.has("query")) {
            Matcher m = OPERATION.matcher(string(request, "query"));
            if (m.find()) name = m.group(1);
        }
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        String op = name == null ? "" : name.startsWith("Liberty") ? name.substring("Liberty".length()) : name;
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject response;
        try {
            // The program's client sends its session (from ValidateActivationCode/ValidateBrideTia) as Session-Token.
            if (!OPEN.contains(op) && data.tokenOwner(authorization) == null
                    && data.tokenOwner(exchange.getRequestHeaders().getFirst("Session-Token")) == null) {
                throw new GraphQlError(authorization == null ? "Missing authorization token" : "Invalid or expired token",
                        "UNAUTHENTICATED", 401);
            }
            JsonObject result = answer(op, name, variables, exchange);
            response = new JsonObject();
            response.add("data", result);
        } catch (GraphQlError e) {
            response = e.body;
        }
        send(exchange, 200, response);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        if (body != null) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // one request per connection: the JDK server drops idle connections that the app's client may still reuse
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- operations ----

    private JsonObject answer(String op, String name, JsonObject v, HttpExchange exchange) {
        switch (op) {
            case "Config": {
                required(v, "platform");
                required(v, "version");
                return field("config", data.config());
            }
            case "Login": {
                String username = required(v, "username");
                String password = required(v, "password");
                JsonObject user = data.findUser(username);
                if (user == null || !user.get("password").getAsString().equals(password.trim())) {
                    throw new GraphQlError("The email or policy number is not correct", "UNAUTHORIZED", 401);
                }
                if (user.has("locked") && user.get("locked").getAsBoolean()) {
                    throw new GraphQlError("This account is locked", "FORBIDDEN", 403);
                }
                String userId = user.get("userId").getAsString();
                JsonObject login = new JsonObject();
                login.addProperty("userId", userId);
                login.addProperty("token", data.issueToken(userId, username.trim()));
                return field("login", login);
            }
            case "ABTesting": {
                String testName = required(v, "testName");
                JsonObject test = data.abTest(testName);
                if (test == null) throw new GraphQlError("Unknown test name " + testName, "BAD_USER_INPUT", 400);
                return field("abTesting", test);
            }
            case "Analytics": {
                JsonObject user = new JsonObject();
                user.add("analytics", data.analytics());
                return field("user", user);
            }
            case "Galileo": {
                JsonElement events = v.get("events");
                if (events != null && events.isJsonArray()) data.addGalileoEvents(events.getAsJsonArray());
                return field("galileo", flag("querySucceeded", true));
            }
            case "LtpaToken": {
                data.addTokenRefresh();
                exchange.getResponseHeaders().add("Set-Cookie",
                        "LtpaToken2=" + java.util.UUID.randomUUID().toString().replace("-", "") + "; Path=/; HttpOnly");
                return field("ltpaToken", flag("isSuccessful", true));
            }
            case "PoliciesSummary": {
                JsonArray policies = data.policies();
                boolean vehicular = false;
                int idCards = 0;
                for (JsonElement e : policies) {
                    vehicular |= e.getAsJsonObject().get("isVehicular").getAsBoolean();
                    idCards += e.getAsJsonObject().getAsJsonArray("idCards").size();
                }
                JsonObject summary = new JsonObject();
                summary.addProperty("hasVehicularPolicy", vehicular);
                summary.addProperty("idCardCount", idCards);
                summary.add("policies", policies);
                return field("policiesSummary", summary);
            }
            case "PolicyDetails": {
                String number = required(v, "policyNumber");
                JsonObject details = data.policyDetails(number);
                if (details == null) throw new GraphQlError("No policy " + number + " on this account", "NOT_FOUND", 404);
                return field("policyDetails", details);
            }
            case "RegisterPush": {
                JsonObject registration = new JsonObject();
                registration.addProperty("deviceId", required(v, "deviceId"));
                registration.addProperty("pushToken", required(v, "pushToken"));
                registration.add("operatorId", v.has("operatorId") ? v.get("operatorId") : JsonNull.INSTANCE);
                data.addPushRegistration(registration);
                return field("registerPush", flag("isSuccessful", true));
            }
            case "ResourceSummary":
                return field("resourceSummary", data.resourceSummary());
            case "SendDocumentsByEmail": {
                if (!v.has("sendDocumentsRequest") || !v.get("sendDocumentsRequest").isJsonObject()) {
                    throw new GraphQlError("Variable sendDocumentsRequest is required", "BAD_USER_INPUT", 400);
                }
                JsonObject request = v.getAsJsonObject("sendDocumentsRequest");
                String email = required(request, "recipientEmailAddress");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new GraphQlError("Not an email address: " + email, "BAD_USER_INPUT", 400);
                }
                String type = required(request, "documentTypeName");
                if (!data.isDocumentType(type)) throw new GraphQlError("Unknown document type " + type, "BAD_USER_INPUT", 400);
                required(request, "emailMessage");
                String policy = required(request, "policyNumber");
                if (!data.hasPolicy(policy)) throw new GraphQlError("No policy " + policy + " on this account", "NOT_FOUND", 404);
                data.addEmailRequest(request);
                return field("sendDocumentsByEmail", flag("successIndicator", true));
            }
            case "UpdatePaperlessPreference": {
                String modal = required(v, "modalResponse");
                if (!modal.equals("ENROLL_PAPERLESS") && !modal.equals("CONTINUE_TO_MAIL_DOCUMENTS")) {
                    throw new GraphQlError("Unknown modalResponse " + modal, "BAD_USER_INPUT", 400);
                }
                data.setPaperless(modal, required(v, "paperlessPreferences"));
                return field("updatePaperlessPreference", flag("successIndicator", true));
            }
            case "UserProfile":
                return field("userprofile", data.userProfile());
            case "ValidateBrideTia":
                return field("validateBrideTia", validateBrideTia(v, exchange));
            // ---- telematics program ----
            case "Account":
                return field("account", data.account());
            case "DisplayCards":
                return field("displayCards", data.displayCards());
            case "Faq": {
                String group = optional(v, "group");
                if (group != null && !group.startsWith("PERF_SCORE_GROUP_")) {
                    throw new GraphQlError("Unknown PerfScoreGroup " + group, "BAD_USER_INPUT", 400);
                }
                return field("faqs", data.faqs(group));
            }
            case "AppExperience": {
                JsonObject result = new JsonObject();
                result.add("appExperience", data.appExperience());
                return result;
            }
            case "DismissNotification": {
                JsonElement id = v.get("notificationId");
                if (id == null || id.isJsonNull()) throw new GraphQlError("Variable notificationId is required", "BAD_USER_INPUT", 400);
                int notificationId;
                try {
                    notificationId = id.getAsInt();
                } catch (RuntimeException e) {
                    throw new GraphQlError("notificationId must be an Int", "BAD_USER_INPUT", 400);
                }
                JsonObject result = new JsonObject();
                result.addProperty("dismissNotification", data.dismissNotification(notificationId) ? "SUCCESS" : "FAILURE");
                return result;
            }
            case "ForgotActivationCode": {
                String email = required(v, "email");
                if (data.operatorByEmail(email) == null) throw new GraphQlError("No program member with email " + email, "NOT_FOUND", 404);
                data.addActivationCodeRequest(email);
                JsonObject result = new JsonObject();
                result.addProperty("forgotActivationCode", "Activation code sent to " + email);
                return result;
            }
            case "GenerateNewActivationCode": {
                String operatorId = required(v, "operator");
                if (data.operator(operatorId) == null) throw new GraphQlError("No operator " + operatorId, "NOT_FOUND", 404);
                JsonObject result = new JsonObject();
                result.addProperty("generateNewActivationCode", data.newActivationCode(operatorId));
                return result;
            }
            case "MeltaVik":
            case "IncompatibleDevice":
            case "IncompatiblePhoneEvent": {
                String policy = firstPresent(v, "policy", "policyNumber");
                String operatorId = firstPresent(v, "operator", "operatorId", "deviceId");
                if (!data.hasPolicy(policy)) throw new GraphQlError("No policy " + policy + " on this account", "NOT_FOUND", 404);
                data.addIncompatiblePhoneEvent(policy, operatorId);
                JsonObject result = new JsonObject();
                result.addProperty("incompatiblePhoneEvent", true);
                return result;
            }
            case "UpdateTermsAndConditionsStatus": {
                String email = required(v, "emailAddress");
                String status = required(v, "termsConditionsStatus");
                if (!status.equals("PENDING") && !status.equals("ACCEPTED")) {
                    throw new GraphQlError("Unknown MobileUserTermsConditionsStatus " + status, "BAD_USER_INPUT", 400);
                }
                JsonObject operator = data.operatorByEmail(email);
                if (operator == null) throw new GraphQlError("No program member with email " + email, "NOT_FOUND", 404);
                operator = data.setTermsStatus(operator.get("id").getAsString(), status);
                JsonObject result = new JsonObject();
                result.add("mobileUser", operator.get("mobileUser"));
                result.add("cmtAuthToken", data.cmtAuthToken(operator));
                return field("updateTermsConditionsStatus", result);
            }
            case "ValidateActivationCode": {
                String code = required(v, "activationCode");
                String operatorId = data.operatorForActivationCode(code);
                if (operatorId == null) throw new GraphQlError("The activation code is not valid", "INVALID_ACTIVATION_CODE", 400);
                JsonObject operator = data.operator(operatorId);
                JsonObject session = new JsonObject();
                session.add("mobileUser", operator.get("mobileUser"));
                session.addProperty("sessionToken", data.issueToken(operatorId));
                session.add("cmtAuthToken", data.cmtAuthToken(operator));
                session.addProperty("programStatus", data.programStatus());
                session.add("operatorStatus", operator.get("status"));
                session.addProperty("message", "Activated");
                return field("validateActivationCode", session);
            }
            default:
                throw new GraphQlError("Unknown operation " + (name == null || name.isEmpty() ? "(none)" : name),
                        "GRAPHQL_VALIDATION_FAILED", 400);
        }
    }

    /**
     * The program session of the logged-in user's operator (or of operatorId): a session token,
     * and the CMT token once the terms are accepted. With several insureds and none chosen, no
     * token comes back, only the insured list to choose from.
     */
    private JsonObject validateBrideTia(JsonObject v, HttpExchange exchange) {
        String operatorId = optional(v, "operatorId");
        List<JsonObject> operators = data.operators();
        JsonArray insureds = new JsonArray();
        for (JsonObject op : operators) {
            JsonObject insured = new JsonObject();
            insured.addProperty("fullName", op.get("firstName").getAsString() + " " + op.get("lastName").getAsString());
            insured.add("operatorId", op.get("id"));
            insureds.add(insured);
        }
        JsonObject operator;
        if (operatorId != null) {
            operator = data.operator(operatorId);
            if (operator == null) {
                GraphQlError error = new GraphQlError("No operator " + operatorId + " in the program", "NOT_FOUND", 404);
                error.response.addProperty("isBrideTiaEnrolled", true);
                throw error;
            }
        } else {
            String owner = data.tokenOwner(exchange.getRequestHeaders().getFirst("Authorization"));
            if (owner != null && !data.isEnrolled(owner)) {
                GraphQlError error = new GraphQlError("This account is not enrolled in the driving program", "NOT_ENROLLED", 404);
                error.response.addProperty("isBrideTiaEnrolled", false);
                throw error;
            }
            String email = data.userProfile().get("emailAddress").getAsString();
            operator = owner == null ? null : data.operatorByEmail(email);
        }
        JsonObject result = new JsonObject();
        result.addProperty("programStatus", data.programStatus());
        result.add("insuredList", insureds);
        if (operator == null) {
            if (operators.isEmpty()) {
                GraphQlError error = new GraphQlError("This account is not enrolled in the driving program", "NOT_ENROLLED", 404);
                error.response.addProperty("isBrideTiaEnrolled", false);
                throw error;
            }
            result.add("sessionToken", JsonNull.INSTANCE);
            result.add("cmtAuthToken", JsonNull.INSTANCE);
            result.add("operatorStatus", JsonNull.INSTANCE);
            result.add("mobileUser", JsonNull.INSTANCE);
            result.addProperty("message", "SELECT_INSURED");
            return result;
        }
        result.addProperty("sessionToken", data.issueToken(operator.get("id").getAsString()));
        result.add("cmtAuthToken", data.cmtAuthToken(operator));
        result.add("operatorStatus", operator.get("status"));
        result.add("mobileUser", operator.get("mobileUser"));
        result.add("message", operator.get("id"));
        return result;
    }

    // ---- helpers ----

    private static JsonObject field(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonObject flag(String name, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(name, value);
        return o;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static String optional(JsonObject v, String name) {
        String s = string(v, name);
        return s == null || s.trim().isEmpty() ? null : s;
    }

    /** A non-blank string variable, else a BAD_USER_INPUT error. */
    private static String required(JsonObject v, String name) {
        String s = optional(v, name);
        if (s == null) throw new GraphQlError("Variable " + name + " must not be empty", "BAD_USER_INPUT", 400);
        return s;
    }

    private static String firstPresent(JsonObject v, String... names) {
        for (String n : names) {
            String s = optional(v, n);
            if (s != null) return s;
        }
        return required(v, names[0]);
    }

    private static JsonObject errors(String message, String code, int status) {
        return new GraphQlError(message, code, status).body;
    }

    /** A GraphQL error response: data null, one error with code and status in its extensions. */
    private static final class GraphQlError extends RuntimeException {
        final JsonObject body = new JsonObject();
        final JsonObject response = new JsonObject();

        GraphQlError(String message, String code, int status) {
            super(message);
            JsonObject extensions = new JsonObject();
            extensions.addProperty("code", code);
            extensions.addProperty("status", status);
            response.addProperty("status", status);
            response.addProperty("message", message);
            extensions.add("response", response);
            JsonObject error = new JsonObject();
            error.addProperty("message", message);
            error.add("extensions", extensions);
            JsonArray list = new JsonArray();
            list.add(error);
            body.add("data", JsonNull.INSTANCE);
            body.add("errors", list);
        }
    }
}
