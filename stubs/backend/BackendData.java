// Stand-in for the app's backend, which can't be had: the data store of BackendServer (read from backend-data.json, keeps what mutations change).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * The account, policies, remote config and telematics program the server answers from, plus what
 * the clients changed: issued tokens, paperless preference, dismissed notifications, email
 * requests, push registrations, analytics events and log uploads. All methods are synchronized.
 */
public final class BackendData {
    /** Project-root relative path of the data file; the class path is tried first. */
    public static final String DATA_FILE = "stubs/backend/backend-data.json";

    private final JsonObject root;
    /** token -> userId for login tokens; session tokens of the telematics program map to the operator id. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<Integer> dismissedNotifications = new LinkedHashSet<>();
    private final List<JsonObject> emailRequests = new ArrayList<>();
    private final List<JsonObject> pushRegistrations = new ArrayList<>();
    private int tokenRefreshes;
    private final List<JsonElement> galileoEvents = new ArrayList<>();
    private final List<JsonObject> activationCodeRequests = new ArrayList<>();
    private final List<JsonObject> incompatiblePhoneEvents = new ArrayList<>();
    private final List<JsonObject> logUploads = new ArrayList<>();

    public BackendData(JsonObject root) {
        this.root = root.deepCopy();
    }

    /** Reads the data file: system property backend.data, the class path, then DATA_FILE from the working directory up. */
    public static BackendData load() throws IOException {
        String override = System.getProperty("backend.data");
        if (override != null && !override.isEmpty()) {
            return fromPath(Paths.get(override));
        }
        InputStream in = BackendData.class.getResourceAsStream("/backend/backend-data.json");
        if (in != null) {
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendData(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve(DATA_FILE);
            if (Files.isRegularFile(candidate)) {
                return fromPath(candidate);
            }
        }
        throw new IOException("backend data file not found: " + DATA_FILE + " (set -Dbackend.data=PATH)");
    }

    public static BackendData fromPath(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new BackendData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    // ---- users and tokens ----

    /** The user with this username (case-insensitive), or null. */
    public synchronized JsonObject findUser(String username) {
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Whether the user with this id is in the driving program (users with "enrolled": false are not). */
    public synchronized boolean isEnrolled(String userId) {
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("userId").getAsString().equals(userId)) return !user.has("enrolled") || user.get("enrolled").getAsBoolean();
        }
        return true;
    }

    public synchronized String issueToken(String owner) {
        return issueToken(owner, null);
    }

    /** An unsigned JWT (the app decodes its claims): subject the owner, and the e-mail when given. */
    public synchronized String issueToken(String owner, String email) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", owner);
        claims.addProperty("jti", UUID.randomUUID().toString());
        if (email != null) claims.addProperty("email", email);
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                + "." + b64.encodeToString(owner.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        tokens.put(token, owner);
        return token;
    }

    /** Forgets every issued token, as the server does when sessions expire: later calls carrying one are refused. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    /** Owner of the token from an Authorization header value ("Bearer X" or "X"), or null. */
    public synchronized String tokenOwner(String authorization) {
        if (authorization == null) return null;
        String token = authorization.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        return tokens.get(token);
    }

    // ---- core backend ----

    public synchronized JsonObject config() {
        return root.getAsJsonObject("config").deepCopy();
    }

    /** Replaces the remote config the Config query answers (as a config change on the server side). */
    public synchronized void setConfig(JsonObject config) {
        root.add("config", config.deepCopy());
    }

    public synchronized JsonObject analytics() {
        return root.getAsJsonObject("analytics").deepCopy();
    }

    /** The A/B test entry for the test name, or null. */
    public synchronized JsonObject abTest(String testName) {
        for (JsonElement e : root.getAsJsonArray("abTests")) {
            if (e.getAsJsonObject().get("testName").getAsString().equals(testName)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    public synchronized JsonObject userProfile() {
        return root.getAsJsonObject("userprofile").deepCopy();
    }

    public synchronized void setPaperless(String modalResponse, String paperlessPreferences) {
        JsonObject profile = root.getAsJsonObject("userprofile");
        profile.addProperty("paperlessPreferences", paperlessPreferences);
        profile.addProperty("paperlessModalResponse", modalResponse);
        // The modal was answered, so it is not offered again.
        profile.addProperty("showPaperlessModal", false);
    }

    public synchronized JsonArray policies() {
        return root.getAsJsonArray("policies").deepCopy();
    }

    /** Replaces the account's policies (the policies summary), as when they change on the server. */
    public synchronized void setPolicies(JsonArray policies) {
        root.add("policies", policies.deepCopy());
    }

    public synchronized boolean hasPolicy(String policyNumber) {
        for (JsonElement e : root.getAsJsonArray("policies")) {
            if (e.getAsJsonObject().get("policyNumber").getAsString().equals(policyNumber)) return true;
        }
        return false;
    }

    /** The detail record of the policy number, or null. */
    public synchronized JsonObject policyDetails(String policyNumber) {
        for (JsonElement e : root.getAsJsonArray("policyDetails")) {
            if (e.getAsJsonObject().get("number").getAsString().equals(policyNumber)) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    public synchronized JsonObject resourceSummary() {
        return root.getAsJsonObject("resourceSummary").deepCopy();
    }

    /** Replaces the account's resource summary (home's cards), as when they change on the server. */
    public synchronized void setResourceSummary(JsonObject summary) {
        root.add("resourceSummary", summary.deepCopy());
    }

    public synchronized boolean isDocumentType(String name) {
        for (JsonElement e : root.getAsJsonArray("documentTypes")) {
            if (e.getAsString().equals(name)) return true;
        }
        return false;
    }

    public synchronized void addEmailRequest(JsonObject request) {
        emailRequests.add(request.deepCopy());
    }

    public synchronized void addTokenRefresh() {
        tokenRefreshes++;
    }

    public synchronized void addPushRegistration(JsonObject registration) {
        pushRegistrations.add(registration.deepCopy());
    }

    public synchronized void addGalileoEvents(JsonArray events) {
        for (JsonElement e : events) galileoEvents.add(e.deepCopy());
    }

    public synchronized void addLogUpload(String sessionId, JsonElement body) {
        JsonObject upload = new JsonObject();
        upload.addProperty("sessionId", sessionId);
        upload.add("body", body.deepCopy());
        logUploads.add(upload);
    }

    // ---- telematics program ----

    private JsonObject program() {
        return root.getAsJsonObject("account").getAsJsonArray("programs").get(0).getAsJsonObject();
    }

    private JsonObject telematics() {
        return root.getAsJsonObject("telematics");
    }

    /** The account with the program's current state. */
    public synchronized JsonObject account() {
        return root.getAsJsonObject("account").deepCopy();
    }

    public synchronized String programStatus() {
        return program().get("status").getAsString();
    }

    public synchronized List<JsonObject> operators() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : program().getAsJsonArray("operators")) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private JsonObject liveOperator(String operatorId) {
        for (JsonElement e : program().getAsJsonArray("operators")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(operatorId)) return e.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonObject operator(String operatorId) {
        JsonObject op = liveOperator(operatorId);
        return op == null ? null : op.deepCopy();
    }

    /** The operator whose mobile user has this email address (case-insensitive), or null. */
    public synchronized JsonObject operatorByEmail(String email) {
        for (JsonElement e : program().getAsJsonArray("operators")) {
            JsonElement mobileUser = e.getAsJsonObject().get("mobileUser");
            if (mobileUser != null && mobileUser.isJsonObject()
                    && mobileUser.getAsJsonObject().get("emailAddress").getAsString().equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    /** The CMT token, given only to an operator who accepted the terms. */
    public synchronized JsonElement cmtAuthToken(JsonObject operator) {
        JsonElement mobileUser = operator.get("mobileUser");
        boolean accepted = mobileUser != null && mobileUser.isJsonObject()
                && "ACCEPTED".equals(mobileUser.getAsJsonObject().get("termsConditionsStatus").getAsString());
        return accepted ? telematics().get("cmtAuthToken") : JsonNull.INSTANCE;
    }

    /** The operator id of an activation code, or null. */
    public synchronized String operatorForActivationCode(String code) {
        for (Map.Entry<String, JsonElement> e : telematics().getAsJsonObject("activationCodes").entrySet()) {
            if (e.getValue().getAsString().equals(code.trim())) return e.getKey();
        }
        return null;
    }

    /** A new six-digit code for the operator; the old one stops working. */
    public synchronized String newActivationCode(String operatorId) {
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        telematics().getAsJsonObject("activationCodes").addProperty(operatorId, code);
        return code;
    }

    public synchronized void addActivationCodeRequest(String email) {
        JsonObject request = new JsonObject();
        request.addProperty("emailAddress", email);
        activationCodeRequests.add(request);
    }

    /** Sets the operator's terms status (and action date); returns the updated operator. */
    public synchronized JsonObject setTermsStatus(String operatorId, String status) {
        JsonObject op = liveOperator(operatorId);
        JsonObject mobileUser = op.getAsJsonObject("mobileUser");
        mobileUser.addProperty("termsConditionsStatus", status);
        mobileUser.addProperty("termsConditionsActionDate", LocalDate.now().toString());
        op.addProperty("termsStatus", status);
        return op.deepCopy();
    }

    /** Records the event and marks the operator's phone incompatible. */
    public synchronized void addIncompatiblePhoneEvent(String policyNumber, String operatorId) {
        JsonObject event = new JsonObject();
        event.addProperty("policyNumber", policyNumber);
        event.addProperty("operatorId", operatorId);
        incompatiblePhoneEvents.add(event);
        JsonObject op = liveOperator(operatorId);
        if (op != null) op.addProperty("status", "INACTIVE_INCOMPATIBLE_PHONE");
    }

    public synchronized JsonObject telematicsData() { return telematics().deepCopy(); }

    public synchronized JsonObject appExperience() {
        return telematics().getAsJsonObject("appExperience").deepCopy();
    }

    /** The display cards without the dismissed notifications. */
    public synchronized JsonObject displayCards() {
        JsonObject cards = root.getAsJsonObject("displayCards").deepCopy();
        JsonArray kept = new JsonArray();
        for (JsonElement e : cards.getAsJsonArray("notification")) {
            if (!dismissedNotifications.contains(e.getAsJsonObject().get("id").getAsInt())) kept.add(e);
        }
        cards.add("notification", kept);
        return cards;
    }

    /** Dismisses a shown notification; false if no such notification is showing. */
    public synchronized boolean dismissNotification(int id) {
        for (JsonElement e : root.getAsJsonObject("displayCards").getAsJsonArray("notification")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return dismissedNotifications.add(id);
        }
        return false;
    }

    /** The FAQ page of the group, else the default page. */
    public synchronized JsonObject faqs(String group) {
        JsonObject all = root.getAsJsonObject("faqs");
        JsonObject page = group != null && all.has(group) ? all.getAsJsonObject(group) : all.getAsJsonObject("default");
        return page.deepCopy();
    }

    // ---- what clients sent (read by checks) ----

    public synchronized List<JsonObject> emailRequests() { return copy(emailRequests); }
    public synchronized List<JsonObject> pushRegistrations() { return copy(pushRegistrations); }
    /** How often the session token was refreshed (LtpaToken). */
    public synchronized int tokenRefreshes() { return tokenRefreshes; }
    public synchronized List<JsonObject> activationCodeRequests() { return copy(activationCodeRequests); }
    public synchronized List<JsonObject> incompatiblePhoneEvents() { return copy(incompatiblePhoneEvents); }
    public synchronized List<JsonObject> logUploads() { return copy(logUploads); }
    public synchronized List<JsonElement> galileoEvents() { return new ArrayList<>(galileoEvents); }
    public synchronized Set<Integer> dismissedNotifications() { return Collections.unmodifiableSet(new LinkedHashSet<>(dismissedNotifications)); }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }
}
