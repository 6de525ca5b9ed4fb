package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (app.api.ApiService) and for the oEmbed lookup (OEmbedService): a
 * small HTTP server on this machine, on the JDK's HttpServer. It keeps users, their reading indices,
 * bookmarks and purchases in memory, and serves the catalog (libraries with their pages, instructors,
 * offer, notice) from catalog.json beside this class, and answers every picture address with the
 * plain placeholder.png beside it, and every lesson's playlist with one segment, the silent
 * placeholder stream silence.mp3 beside it. The app is pointed at it by the system property fyb.backend.url set
 * to {@link #baseUrl()}. A purchase is recorded; it unlocks nothing.
 */
public final class BackendServer {
    private static final Gson GSON = new Gson();

    private final HttpServer server;

    private final JsonObject catalog;

    private final Map<String, User> users = new LinkedHashMap<>();

    private int nextId = 1000;

    private static final class User {
        final String customerID;
        final String email;
        final String serviceId;
        String password = "";
        boolean hasResetPassword;
        final JsonObject indices = new JsonObject();
        final JsonObject bookmarks = new JsonObject();
        final JsonArray purchasedBooks = new JsonArray();

        User(String customerID, String email, String serviceId) {
            this.customerID = customerID;
            this.email = email;
            this.serviceId = serviceId;
        }
    }

    private BackendServer(int port) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("catalog.json"), StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * Starts a server on the given port of the loopback address; 0 picks a free port.
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String picture = exchange.getRequestURI().getPath();
        if (picture.startsWith("/api/assets/") || picture.startsWith("/thumbnails/")) {
            // Every picture address (the code's asset hosts, which the setting sends here, and the
            // oEmbed thumbnails) gets the one placeholder image beside this class.
            send(exchange, 200, "image/png", BackendServer.class.getResourceAsStream("placeholder.png").readAllBytes());
            return;
        }
        if (picture.startsWith("/embed/medias/") && picture.endsWith(".m3u8")) {
            // A lesson's HLS playlist (the media host's addresses, which the setting sends here):
            // one segment, the placeholder stream under the lesson's name.
            String segment = picture.substring("/embed/medias/".length(), picture.length() - ".m3u8".length()) + ".mp3";
            String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1.0,\n" + segment + "\n#EXT-X-ENDLIST\n";
            send(exchange, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (picture.startsWith("/embed/medias/") && picture.endsWith(".mp3")) {
            // Every segment is the one placeholder stream beside this class: a second of silent
            // MPEG audio frames.
            send(exchange, 200, "audio/mpeg", BackendServer.class.getResourceAsStream("silence.mp3").readAllBytes());
            return;
        }
        JsonElement reply;
        synchronized (this) {
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            reply = route(exchange.getRequestMethod(), path, body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(),
                    exchange.getRequestURI().getRawQuery());
        }
        send(exchange, reply.isJsonNull() ? 404 : 200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The reply to one request; JSON null for a path that is not served (404).
     */
    private JsonElement route(String method, String[] path, JsonObject body, String query) {
        String joined = String.join("/", path);
        if (joined.equals("oembed")) {
            return oEmbed(query);
        }
        if (method.equals("POST") && joined.equals("api/v2/user/validate")) {
            User user = userByEmail(text(body, "email"));
            if (user == null || user.password.isEmpty() || !user.password.equals(text(body, "password"))) {
                return status("error", "The e-mail or the password is wrong.");
            }
            return account(user);
        }
        if (method.equals("POST") && joined.equals("api/v2/user/create")) {
            return signUp(body);
        }
        if (method.equals("DELETE") && path.length == 5 && joined.startsWith("api/v2/user/delete/")) {
            return users.remove(path[4]) == null ? status("error", "No such user.") : status("ok", null);
        }
        if (!method.equals("POST") || path.length != 4 || !joined.startsWith("api/v2/")) {
            return JsonNull.INSTANCE;
        }
        User user = users.get(path[3]);
        if (user == null) {
            return status("error", "No such user.");
        }
        if (path[2].equals("purchase")) {
            user.purchasedBooks.add(text(body, "product_id"));
            return status("ok", null);
        }
        if (!path[2].equals("user")) {
            return JsonNull.INSTANCE;
        }
        // The calls on api/v2/user/{customerID} differ only by their bodies.
        if (body.has("program")) {
            return lessons(body.get("program").getAsInt());
        }
        if (body.has("index")) {
            user.indices.addProperty(text(body, "wpID"), body.get("index").getAsInt());
            return status("ok", null);
        }
        if (body.has("bookmarks")) {
            JsonArray pages = new JsonArray();
            for (String page : text(body, "bookmarks").split(",")) {
                if (!page.trim().isEmpty()) {
                    pages.add(Integer.parseInt(page.trim()));
                }
            }
            user.bookmarks.add(text(body, "wpID"), pages);
            return status("ok", null);
        }
        if (body.has("new_password")) {
            if (!user.password.equals(text(body, "password"))) {
                return status("error", "The current password is wrong.");
            }
            user.password = text(body, "new_password");
            user.hasResetPassword = true;
        }
        return account(user);
    }

    /**
     * A new user for a new e-mail; with a service id (a Google sign-in), the same user again.
     */
    private JsonObject signUp(JsonObject body) {
        String email = text(body, "email");
        String serviceId = text(body, "service_id");
        User user = userByEmail(email);
        if (user != null) {
            return !serviceId.isEmpty() && serviceId.equals(user.serviceId) ? account(user)
                    : status("error", "An account with this e-mail already exists.");
        }
        user = new User(String.valueOf(nextId++), email, serviceId);
        users.put(user.customerID, user);
        return account(user);
    }

    private JsonObject account(User user) {
        JsonObject account = status("ok", null);
        account.addProperty("customerID", user.customerID);
        account.addProperty("active", false);
        account.addProperty("accountType", "normal");
        account.addProperty("hasResetPassword", user.hasResetPassword);
        account.addProperty("freeSlug", catalog.get("freeSlug").getAsString());
        account.addProperty("saleVideo", catalog.get("saleVideo").getAsString());
        account.addProperty("hasOffer", true);
        account.add("offer", catalog.get("offer"));
        account.add("notice", catalog.get("notice"));
        account.add("instructors", catalog.get("instructors"));
        JsonArray libraries = new JsonArray();
        for (JsonElement element : catalog.getAsJsonArray("libraries")) {
            JsonObject library = element.getAsJsonObject().deepCopy();
            library.add("pages", pages(library));
            libraries.add(library);
        }
        account.add("library", libraries);
        account.add("indices", user.indices);
        account.add("bookmarks", user.bookmarks);
        account.add("purchasedBooks", user.purchasedBooks);
        account.addProperty("hasPurchases", user.purchasedBooks.size() > 0);
        return account;
    }

    private JsonObject lessons(int wpID) {
        for (JsonElement element : catalog.getAsJsonArray("libraries")) {
            JsonObject library = element.getAsJsonObject();
            if (library.get("wpID").getAsInt() == wpID) {
                JsonObject reply = status("ok", null);
                reply.add("pages", pages(library));
                return reply;
            }
        }
        return status("error", "No such library.");
    }

    /**
     * The library's pages, each with a video given the address of its thumbnail on this server.
     */
    private JsonArray pages(JsonObject library) {
        JsonArray pages = library.getAsJsonArray("pages").deepCopy();
        for (JsonElement page : pages) {
            if (page.getAsJsonObject().has("wistia")) {
                page.getAsJsonObject().addProperty("thumbnail", baseUrl() + "thumbnails/" + page.getAsJsonObject().get("wistia").getAsString() + ".jpg");
            }
        }
        return pages;
    }

    /**
     * The thumbnail of the catalog's video whose id ends the url parameter.
     */
    private JsonElement oEmbed(String query) {
        String url = "";
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("url=")) {
                url = URLDecoder.decode(parameter.substring(4), StandardCharsets.UTF_8);
            }
        }
        for (JsonElement library : catalog.getAsJsonArray("libraries")) {
            for (JsonElement page : library.getAsJsonObject().getAsJsonArray("pages")) {
                JsonObject video = page.getAsJsonObject();
                if (video.has("wistia") && !url.isEmpty() && url.endsWith(video.get("wistia").getAsString())) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("type", "video");
                    reply.addProperty("thumbnail_url", baseUrl() + "thumbnails/" + video.get("wistia").getAsString() + ".jpg");
                    return reply;
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        if (message != null) {
            reply.addProperty("message", message);
        }
        return reply;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
