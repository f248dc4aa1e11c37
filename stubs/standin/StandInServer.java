// Stand-in for the push SDK's server and the app's member API, which can't be had here: a small
// HTTPS server on localhost that answers every endpoint the request classes of app.request and
// the app's ApiCallerService call. It keeps users, devices, attributes, activity logs and read
// marks in memory, issues its own ids and answers unknown ids with 404. The messages, the member
// accounts and the layout settings it serves come from data files.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8443;
    public static final String KEYSTORE = "stubs/standin/localhost.p12";
    public static final String KEYSTORE_PASSWORD = "standin";
    public static final String MESSAGES = "stubs/standin/messages.json";
    public static final String ACCOUNTS = "stubs/standin/accounts.json";
    public static final String LAYOUT = "stubs/standin/layout.json";

    private static final Pattern USER = Pattern.compile("/v1/users/([^/]+)");
    private static final Pattern USER_DEVICES = Pattern.compile("/v1/users/([^/]+)/devices(?:/([^/]+))?");
    private static final Pattern DEVICE = Pattern.compile("/v1/devices/([^/]+)");
    private static final Pattern ATTRIBUTES = Pattern.compile("/v1/users/([^/]+)/attributes");
    private static final Pattern MESSAGES_PATH = Pattern.compile("/v1/users/([^/]+)/messages/?");
    private static final Pattern MESSAGE = Pattern.compile("/v1/users/([^/]+)/messages/([^/]+)");
    private static final Pattern PSYCOFRAME = Pattern.compile("/psycoframes/v1/users/([^/]+)");

    private final HttpsServer server;
    private final JsonArray messages;
    private final JsonArray accounts;
    private final JsonObject layout;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, JsonObject> attributes = new HashMap<>();
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    private final List<JsonObject> activityLogs = new ArrayList<>();

    private StandInServer(int port, JsonArray messages) throws Exception {
        this.messages = messages;
        this.accounts = read(ACCOUNTS).getAsJsonArray();
        this.layout = read(LAYOUT).getAsJsonObject();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
    }

    /**
     * Starts serving on the port, with the messages of the data file.
     */
    public static StandInServer start(int port, String messagesFile) throws Exception {
        StandInServer standIn = new StandInServer(port, read(messagesFile).getAsJsonArray());
        standIn.server.start();
        return standIn;
    }

    private static JsonElement read(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port, args.length > 1 ? args[1] : MESSAGES);
        System.out.println("Stand-in server on https://localhost:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        JsonObject reply;
        try {
            reply = path.equals("/pn/async/auth/") && method.equals("POST") ? signIn(exchange)
                    : path.equals("/app/layout.json") && method.equals("GET") ? layout
                    : route(method, path, query, readBody(exchange));
        } catch (RuntimeException e) {
            // A request the stand-in can't read.
            reply = new JsonObject();
            reply.addProperty("error", String.valueOf(e));
            send(exchange, 400, reply);
            return;
        }
        send(exchange, reply == null ? 404 : 200, reply);
    }

    private JsonObject route(String method, String path, String query, JsonObject body) {
        Matcher m;
        if (path.equals("/v1/users") && method.equals("POST")) {
            return withUser(link(newUser(), member(body, "user"), "unique_code"));
        } else if ((m = USER.matcher(path)).matches() && method.equals("GET")) {
            return users.containsKey(m.group(1)) ? withUser(users.get(m.group(1))) : null;
        } else if ((m = USER.matcher(path)).matches() && method.equals("PUT")) {
            return users.containsKey(m.group(1))
                    ? withUser(link(users.get(m.group(1)), member(body, "user"), "unique_code")) : null;
        } else if ((m = DEVICE.matcher(path)).matches() && method.equals("GET")) {
            return devices.containsKey(m.group(1)) ? withDevice(devices.get(m.group(1))) : null;
        } else if ((m = USER_DEVICES.matcher(path)).matches()) {
            return saveDevice(m.group(1), m.group(2), method, member(body, "device"));
        } else if ((m = ATTRIBUTES.matcher(path)).matches()) {
            return attributes(m.group(1), method, member(body, "attribute"));
        } else if (path.equals("/v1/activity_logs") && method.equals("POST")) {
            return activityLog(member(body, "activity_log"));
        } else if ((m = MESSAGES_PATH.matcher(path)).matches() && method.equals("GET")) {
            boolean count = query != null && query.contains("count=1");
            return !users.containsKey(m.group(1)) ? null
                    : count ? messageCounts(m.group(1)) : messageList(m.group(1));
        } else if ((m = MESSAGE.matcher(path)).matches() && method.equals("GET")) {
            return message(m.group(1), m.group(2));
        } else if ((m = PSYCOFRAME.matcher(path)).matches() && method.equals("PUT")) {
            return psycoFrame(m.group(1), body);
        }
        return null;
    }

    // ---- member API

    /**
     * The sign-in of a member account: auth_result "1" with the account's number, pay status and
     * course when the email and password match one, else "0".
     */
    private JsonObject signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], "UTF-8"), pair.length > 1 ? URLDecoder.decode(pair[1], "UTF-8") : "");
        }
        JsonObject response = new JsonObject();
        response.addProperty("auth_result", "0");
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (string(account, "email").equals(form.get("email")) && string(account, "password").equals(form.get("password"))) {
                response.addProperty("auth_result", "1");
                for (String key : new String[]{"lcus_no", "pay_status", "contract_course"}) {
                    response.add(key, account.get(key));
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    // ---- users and unique codes

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        String id = UUID.randomUUID().toString();
        long now = System.currentTimeMillis() / 1000;
        user.addProperty("id", id);
        user.addProperty("service_id", 1);
        user.addProperty("device_count", 0);
        user.addProperty("is_active", 1);
        user.addProperty("is_sum_target", 0);
        user.addProperty("created_at", now);
        user.addProperty("updated_at", now);
        users.put(id, user);
        return user;
    }

    /**
     * Links the code of the request to the user: a code that another user holds moves the caller
     * to that user; a new code is set on this user; no code separates a linked user into a new
     * one. The device named by the request follows the user that is returned.
     */
    private JsonObject link(JsonObject user, JsonObject request, String codeKey) {
        String code = string(request, codeKey);
        JsonObject target = user;
        if (code != null) {
            JsonObject holder = userWithCode(code);
            if (holder != null) {
                target = holder;
            } else {
                user.addProperty("unique_code", code);
            }
        } else if (string(user, "unique_code") != null) {
            target = newUser();
        }
        JsonObject device = devices.get(string(request, "device_id"));
        if (device != null) {
            device.addProperty("user_id", string(target, "id"));
        }
        target.addProperty("updated_at", System.currentTimeMillis() / 1000);
        return target;
    }

    private JsonObject userWithCode(String code) {
        for (JsonObject user : users.values()) {
            if (code.equals(string(user, "unique_code"))) {
                return user;
            }
        }
        return null;
    }

    private JsonObject psycoFrame(String userId, JsonObject body) {
        JsonObject user = users.get(userId);
        if (user == null) {
            return null;
        }
        JsonObject target = link(user, body, "user_unique_code");
        String deviceCode = string(body, "device_unique_code");
        if (deviceCode != null) {
            target.addProperty("device_unique_code", deviceCode);
        }
        return withUser(target);
    }

    // ---- devices, attributes and logs

    /**
     * POST registers a device under the user; PUT replaces a device's fields with the ones sent.
     */
    private JsonObject saveDevice(String userId, String deviceId, String method, JsonObject fields) {
        JsonObject user = users.get(userId);
        String id;
        if (user == null) {
            return null;
        } else if (deviceId == null && method.equals("POST")) {
            id = UUID.randomUUID().toString();
            user.addProperty("device_count", user.get("device_count").getAsInt() + 1);
        } else if (deviceId != null && method.equals("PUT") && devices.containsKey(deviceId)) {
            id = deviceId;
        } else {
            return null;
        }
        JsonObject device = fields.deepCopy();
        device.addProperty("id", id);
        device.addProperty("is_active", "1");
        device.addProperty("application_id", string(fields, "app_key"));
        device.remove("app_key");
        device.addProperty("user_id", userId);
        devices.put(id, device);
        return withDevice(device);
    }

    private JsonObject attributes(String userId, String method, JsonObject sent) {
        if (!users.containsKey(userId)) {
            return null;
        }
        if (method.equals("POST")) {
            sent.addProperty("user_id", userId);
            attributes.put(userId, sent);
        } else if (!method.equals("GET")) {
            return null;
        }
        JsonObject attribute = attributes.get(userId);
        if (attribute == null) {
            attribute = new JsonObject();
            attribute.addProperty("user_id", userId);
        }
        JsonObject reply = ok();
        reply.add("attribute", attribute);
        return reply;
    }

    private JsonObject activityLog(JsonObject sent) {
        if (!users.containsKey(string(sent, "user_id"))) {
            return null;
        }
        JsonObject log = new JsonObject();
        log.addProperty("id", UUID.randomUUID().toString());
        log.addProperty("application_id", string(sent, "app_key"));
        log.addProperty("user_id", string(sent, "user_id"));
        log.addProperty("mesh", string(sent, "mesh"));
        log.addProperty("message_id", string(sent, "message_id"));
        log.addProperty("session_id", string(sent, "session_id"));
        log.addProperty("timestamp", Long.parseLong(string(sent, "timestamp")));
        log.addProperty("activity_number", string(sent, "activity_type"));
        log.addProperty("status", string(sent, "activity_status"));
        log.addProperty("created_at", System.currentTimeMillis() / 1000);
        activityLogs.add(log);
        JsonObject reply = ok();
        reply.add("activity_log", log);
        return reply;
    }

    /**
     * The activity logs received so far.
     */
    public synchronized List<JsonObject> activityLogs() {
        return new ArrayList<>(activityLogs);
    }

    // ---- messages

    private JsonObject withReadMark(JsonObject message, String userId) {
        JsonObject copy = message.deepCopy();
        copy.addProperty("is_read", readMessages.getOrDefault(userId, new HashSet<>()).contains(string(message, "id")));
        return copy;
    }

    private JsonObject messageList(String userId) {
        JsonArray list = new JsonArray();
        for (JsonElement message : messages) {
            list.add(withReadMark(message.getAsJsonObject(), userId));
        }
        JsonObject reply = ok();
        reply.add("messages", list);
        return reply;
    }

    private JsonObject messageCounts(String userId) {
        int total = 0;
        int unread = 0;
        JsonObject categories = new JsonObject();
        for (JsonElement element : messages) {
            JsonObject message = withReadMark(element.getAsJsonObject(), userId);
            int isUnread = message.get("is_read").getAsBoolean() ? 0 : 1;
            total++;
            unread += isUnread;
            String category = string(message, "original_category");
            JsonObject counts = categories.has(category) ? categories.getAsJsonObject(category) : new JsonObject();
            counts.addProperty("total", counts.has("total") ? counts.get("total").getAsInt() + 1 : 1);
            counts.addProperty("unread", (counts.has("unread") ? counts.get("unread").getAsInt() : 0) + isUnread);
            categories.add(category, counts);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", total);
        reply.addProperty("unread", unread);
        reply.add("original_categories", categories);
        return reply;
    }

    private JsonObject message(String userId, String messageId) {
        if (!users.containsKey(userId)) {
            return null;
        }
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if (messageId.equals(string(message, "id"))) {
                readMessages.computeIfAbsent(userId, id -> new HashSet<>()).add(messageId);
                JsonObject reply = ok();
                reply.add("message", withReadMark(message, userId));
                return reply;
            }
        }
        return null;
    }

    // ---- JSON and HTTP

    private static JsonObject ok() {
        JsonObject result = new JsonObject();
        result.addProperty("status_code", "200");
        result.addProperty("message", "OK");
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    private static JsonObject withUser(JsonObject user) {
        JsonObject reply = ok();
        reply.add("user", user);
        return reply;
    }

    private static JsonObject withDevice(JsonObject device) {
        JsonObject reply = ok();
        reply.add("device", device);
        return reply;
    }

    private static JsonObject member(JsonObject body, String name) {
        JsonElement element = body.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        JsonElement body = bytes.length == 0 ? null : JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = new Gson().toJson(reply == null ? new JsonObject() : reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
