/*
 * Stand-in for the app-store HTTP API that org.telegram.plus.BaseApiController talks to. The real
 * server can't be had, so this small HTTP server on loopback answers every call from the data file
 * bazaar-data.json (stubs/resources), computing each reply from that data and the request.
 */
package stubs.bazaar;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Loopback app-store API. Every endpoint answers a GET with JSON in UTF-8; an unknown slug, package
 * or path is a 404 with {@code {"error": ...}}.
 * <ul>
 * <li>{@code /categories}: all categories, {@code [{id, name, slug}]} (cacheable for 5 minutes)</li>
 * <li>{@code /rows?slug=C}: the rows of category C, {@code [{title, more, hasMore, content}]}, where
 * content is the first apps of the list {@code more} and hasMore tells whether the list is longer</li>
 * <li>{@code /apps?slug=L&offset=N}: the page of list L starting at N, at most {@value #PAGE_SIZE}
 * apps; empty at or past the end</li>
 * <li>{@code /search?q=Q}: the apps whose name contains Q, ignoring case; empty for a blank Q</li>
 * <li>{@code /app?pack=P}: details of package P</li>
 * <li>{@code /games}: game genres, {@code [{genere: {name}, games: [{name, image, likes,
 * socialsImage, url}]}]}</li>
 * <li>{@code /mobile-packages}: top-up packages, {@code [{name, price}]}</li>
 * </ul>
 * An app in a list is {@code {packageName, name, rate}}, rate being null when unrated. Image
 * addresses point at this server's {@code /images/} path, which serves nothing.
 */
public final class BazaarStubServer {

    static final int PAGE_SIZE = 6;

    private static String url;

    private final JSONArray categories;
    private final JSONObject lists;
    private final Map<String, JSONObject> apps = new LinkedHashMap<>();
    private final JSONArray genres;
    private final JSONArray mobilePackages;
    private String base;

    private BazaarStubServer(JSONObject data) throws JSONException {
        categories = data.getJSONArray("categories");
        lists = data.getJSONObject("lists");
        genres = data.getJSONArray("genres");
        mobilePackages = data.getJSONArray("mobilePackages");
        JSONArray appArray = data.getJSONArray("apps");
        for (int i = 0; i < appArray.length(); i++) {
            JSONObject app = appArray.getJSONObject(i);
            apps.put(app.getString("pack"), app);
        }
    }

    /**
     * Starts the server once for this class loader on a free loopback port, points the system
     * property {@code bazaar.api.url} at it and returns its address.
     */
    public static synchronized String ensureStarted() {
        if (url == null) {
            try {
                BazaarStubServer stub = new BazaarStubServer(new JSONObject(readData()));
                url = stub.start();
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("bazaar stub server could not start", e);
            }
        }
        System.setProperty("bazaar.api.url", url);
        return url;
    }

    private String start() throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The dispatcher thread inherits the daemon flag of the thread that starts the server, so
        // it is started from a daemon thread and never keeps the JVM alive.
        Thread starter = new Thread(server::start, "bazaar-stub-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            URI uri = exchange.getRequestURI();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            switch (uri.getPath()) {
                case "/categories":
                    exchange.getResponseHeaders().set("Cache-Control", "max-age=300");
                    reply = categories();
                    break;
                case "/rows":
                    reply = rows(query.get("slug"));
                    break;
                case "/apps":
                    reply = page(query.get("slug"), query.get("offset"));
                    break;
                case "/search":
                    reply = search(query.get("q"));
                    break;
                case "/app":
                    reply = details(query.get("pack"));
                    break;
                case "/games":
                    reply = games();
                    break;
                case "/mobile-packages":
                    reply = new JSONArray(mobilePackages.toString());
                    break;
                default:
                    throw new HttpError(404, "no such path: " + uri.getPath());
            }
        } catch (HttpError e) {
            status = e.status;
            reply = errorReply(e.getMessage());
        } catch (JSONException | RuntimeException e) {
            status = 500;
            reply = errorReply(String.valueOf(e));
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONArray categories() throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            result.put(new JSONObject()
                    .put("id", category.getString("id"))
                    .put("name", category.getString("name"))
                    .put("slug", category.getString("slug")));
        }
        return result;
    }

    private JSONArray rows(String slug) throws JSONException, HttpError {
        JSONObject category = null;
        for (int i = 0; i < categories.length() && category == null; i++) {
            if (categories.getJSONObject(i).getString("slug").equals(slug)) {
                category = categories.getJSONObject(i);
            }
        }
        if (category == null) {
            throw new HttpError(404, "unknown category: " + slug);
        }
        JSONArray rows = category.getJSONArray("rows");
        JSONArray result = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONArray list = lists.getJSONArray(row.getString("more"));
            int shown = Math.min(row.getInt("show"), list.length());
            result.put(new JSONObject()
                    .put("title", row.getString("title"))
                    .put("more", row.getString("more"))
                    .put("hasMore", list.length() > shown)
                    .put("content", summaries(list, 0, shown)));
        }
        return result;
    }

    private JSONArray page(String slug, String offsetText) throws JSONException, HttpError {
        if (slug == null || !lists.has(slug)) {
            throw new HttpError(404, "unknown list: " + slug);
        }
        int offset;
        try {
            offset = offsetText == null ? 0 : Integer.parseInt(offsetText);
        } catch (NumberFormatException e) {
            offset = -1;
        }
        if (offset < 0) {
            throw new HttpError(400, "bad offset: " + offsetText);
        }
        JSONArray list = lists.getJSONArray(slug);
        return summaries(list, offset, Math.min(offset + PAGE_SIZE, list.length()));
    }

    private JSONArray search(String q) throws JSONException {
        JSONArray result = new JSONArray();
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return result;
        }
        for (JSONObject app : apps.values()) {
            if (app.getString("name").toLowerCase(Locale.ROOT).contains(needle)) {
                result.put(summary(app));
            }
        }
        return result;
    }

    private JSONObject details(String pack) throws JSONException, HttpError {
        JSONObject app = pack == null ? null : apps.get(pack);
        if (app == null) {
            throw new HttpError(404, "unknown package: " + pack);
        }
        JSONArray shots = new JSONArray();
        for (int i = 1; i <= app.getInt("screenShots"); i++) {
            shots.put(new JSONObject().put("thumbnailName", "screenshots/" + pack + "/" + i + ".jpg"));
        }
        return new JSONObject()
                .put("packageName", pack)
                .put("name", app.getString("name"))
                .put("icon", base + "/images/" + pack + ".png")
                .put("rate", app.opt("rate"))
                .put("hasInAppPurchase", app.getBoolean("inAppPurchase"))
                .put("authorName", app.getString("author"))
                .put("screenShots", shots);
    }

    private JSONArray games() throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < genres.length(); i++) {
            JSONObject genre = genres.getJSONObject(i);
            JSONArray games = genre.getJSONArray("games");
            JSONArray gamees = new JSONArray();
            for (int j = 0; j < games.length(); j++) {
                JSONObject game = games.getJSONObject(j);
                String id = game.getString("id");
                gamees.put(new JSONObject()
                        .put("name", game.getString("name"))
                        .put("image", base + "/images/games/" + id + ".png")
                        .put("likes", game.getInt("likes"))
                        .put("socialsImage", base + "/images/games/" + id + "-social.png")
                        .put("url", game.getString("url")));
            }
            result.put(new JSONObject()
                    .put("genere", new JSONObject().put("name", genre.getString("name")))
                    .put("games", gamees));
        }
        return result;
    }

    private JSONArray summaries(JSONArray packs, int from, int to) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = from; i < to; i++) {
            result.put(summary(apps.get(packs.getString(i))));
        }
        return result;
    }

    private static JSONObject summary(JSONObject app) throws JSONException {
        return new JSONObject()
                .put("packageName", app.getString("pack"))
                .put("name", app.getString("name"))
                .put("rate", app.opt("rate"));
    }

    private static JSONObject errorReply(String message) {
        try {
            return new JSONObject().put("error", message);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }

    private static String readData() throws IOException {
        try (InputStream in = BazaarStubServer.class.getResourceAsStream("/bazaar-data.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
