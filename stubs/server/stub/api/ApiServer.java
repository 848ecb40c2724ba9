/*
 * Stand-in for the app's API server (http://api.movies.example), NOT the real service. It exists
 * because that host can't be reached here. It answers every endpoint of HMovieService and
 * NotificationService, plus the streaming lookup StreamingGenerator asks for, from the data files
 * in stubs/data (shelves.json, highlights.json, channels.json, placeholder.png). Push devices are
 * kept in memory only.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ApiServer {

    public static final String HOST = "http://api.movies.example";
    public static final String HIGHLIGHT_SHELF = "102106";

    private static final String[] LIST_FIELDS =
            {"views", "title", "updated_date", "thumbnail", "created_date", "lifestyle", "id"};
    private static final String[] HIGHLIGHT_FIELDS = {"description", "synopsis", "lifestyle_type", "lifestyle_id"};
    private static final String[] DETAIL_STRINGS = {"created_date", "link", "views", "title", "synopsis",
            "description", "id", "thumbnail", "updated_date", "lifestyle", "lifestyle_id", "lifestyle_type"};
    private static final String[] DETAIL_LISTS = {"trailer", "directors", "actors"};
    private static final String[] CHANNEL_FIELDS = {"content_id", "product_id", "project_id", "scope",
            "content_type", "lifestyle", "title", "description", "thumbnail", "id", "stream_id", "views",
            "created_date", "updated_date"};
    private static final String[] REGISTER_FIELDS = {"os", "appname", "appversion", "deviceuid", "devicetoken",
            "devicename", "devicemodel", "deviceversion", "pushalert"};
    private static final String BANNER = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head>"
            + "<body style=\"margin:0\"><div style=\"background:#b71c1c;color:#fff;font:bold 15px sans-serif;"
            + "padding:12px;text-align:center\">H Movie: new releases every Friday</div></body></html>";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Shelf> shelves = new LinkedHashMap<>();
    private final Map<String, JsonObject> plainById = new HashMap<>();
    private final Map<String, JsonObject> highlightById = new HashMap<>();
    private final Map<String, JsonObject> streamable = new HashMap<>();
    private final Shelf highlights;
    private final Shelf channels;
    private final byte[] placeholder;
    private final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;

    private static final class Shelf {
        final String id;
        final String lifestyle;
        final List<JsonObject> items = new ArrayList<>();

        Shelf(String id, String lifestyle) {
            this.id = id;
            this.lifestyle = lifestyle;
        }
    }

    private ApiServer(int port, File dataDir) throws IOException {
        Set<String> ids = new HashSet<>();
        JsonObject all = read(new File(dataDir, "shelves.json"));
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            Shelf s = load(e.getKey(), e.getValue().getAsJsonObject(), false, ids);
            shelves.put(s.id, s);
            for (JsonObject it : s.items) plainById.put(str(it, "id"), it);
        }
        JsonObject h = read(new File(dataDir, "highlights.json"));
        highlights = load(HIGHLIGHT_SHELF, h, true, ids);
        for (JsonObject it : highlights.items) {
            highlightById.put(str(it, "id"), it);
            for (String key : new String[] {"watch_now", "episode"}) {
                for (JsonElement w : it.getAsJsonArray(key)) {
                    unique(w.getAsJsonObject(), ids);
                    addStreamable(w.getAsJsonObject());
                }
            }
        }
        channels = load(null, read(new File(dataDir, "channels.json")), false, ids);
        for (JsonObject c : channels.items) {
            // a channel that is not on air yet is listed, but the streaming service doesn't know it
            if (!"false".equals(str(c, "on_air"))) addStreamable(c);
        }
        placeholder = Files.readAllBytes(new File(dataDir, "placeholder.png").toPath());

        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            }
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    route(ex);
                } catch (Exception e) {
                    send(ex, 500, "application/json; charset=utf-8", utf8(error("Server error: " + e).toString()));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) serving the data in dataDir. */
    public static ApiServer start(int port, File dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The stored register fields plus "pushalert_<content type>" entries, or null if unknown. */
    public Map<String, String> device(String token) {
        Map<String, String> d = token == null ? null : devices.get(token);
        if (d == null) return null;
        synchronized (d) {
            return Collections.unmodifiableMap(new TreeMap<>(d));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : "stubs/data");
        ApiServer s = start(port, dir);
        System.out.println("ApiServer (stand-in for " + HOST + ") listening on port " + s.port());
    }

    // ---- data loading ----

    private static JsonObject read(File f) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(f), "UTF-8")) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    /** Reads one shelf and fills every detail field its items lack, so answers never carry nulls. */
    private static Shelf load(String id, JsonObject src, boolean highlight, Set<String> ids) {
        Shelf s = new Shelf(id, src.get("lifestyle").getAsString());
        for (JsonElement e : src.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            unique(it, ids);
            if (id == null) { s.items.add(it); continue; } // channels: taken as written
            def(it, "lifestyle", s.lifestyle);
            def(it, "lifestyle_id", id);
            def(it, "lifestyle_type", highlight ? "movie" : s.lifestyle);
            def(it, "synopsis", str(it, "description"));
            for (String k : DETAIL_STRINGS) def(it, k, "");
            for (String k : highlight ? new String[] {"trailer", "episode", "directors", "actors", "watch_now"}
                    : new String[] {"trailer", "episode", "directors", "actors"}) {
                if (!it.has(k)) it.add(k, new JsonArray());
            }
            s.items.add(it);
        }
        return s;
    }

    private void addStreamable(JsonObject o) {
        String key = str(o, "content_id") + "\u0000" + str(o, "product_id");
        if (streamable.put(key, o) != null) throw new IllegalStateException("Duplicate content: " + key);
    }

    private static void unique(JsonObject o, Set<String> ids) {
        String id = str(o, "id");
        if (id == null || !ids.add(id)) {
            throw new IllegalStateException("Missing or duplicate id in data: " + id);
        }
    }

    private static void def(JsonObject o, String key, String value) {
        if (!o.has(key) || o.get(key).isJsonNull()) o.addProperty(key, value);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- routing ----

    private void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
        boolean post = "POST".equals(method);
        boolean get = "GET".equals(method) || "HEAD".equals(method);
        JsonElement out;
        if (path.startsWith("/index.php/api/register")) {
            if (!post) { json(ex, 405, error("Use POST")); return; }
            Map<String, String> f = parse(new String(readAll(ex.getRequestBody()), "UTF-8"));
            switch (path) {
                case "/index.php/api/register": out = register(f); break;
                case "/index.php/api/register/notifyStatus": out = notifyStatus(f); break;
                case "/index.php/api/register/notify": out = notify(f); break;
                case "/index.php/api/register/uninstall": out = uninstall(f); break;
                default: json(ex, 404, error("Not found: " + path)); return;
            }
            json(ex, 200, out);
            return;
        }
        if (!get) { json(ex, 405, error("Use GET")); return; }
        if (path.startsWith("/hmovie/img/") && path.length() > "/hmovie/img/".length()) {
            send(ex, 200, "image/png", placeholder);
            return;
        }
        switch (path) {
            case "/hmovie/banner.html": send(ex, 200, "text/html; charset=utf-8", utf8(BANNER)); return;
            case "/hmovie/wrap-api/list.php": out = list(q, false); break;
            case "/hmovie/wrap-api/list_h.php": out = list(q, true); break;
            case "/hmovie/wrap-api/detail.php": out = detail(q.get("id"), false); break;
            case "/hmovie/wrap-api/detail_h.php": out = detail(q.get("id"), true); break;
            case "/hmovie/wrap-api/live.php": out = page(channels, q, CHANNEL_FIELDS); break;
            case "/hmovie/wrap-api/streaming.php": out = streaming(q); break;
            default: json(ex, 404, error("Not found: " + path)); return;
        }
        json(ex, 200, out);
    }

    // ---- content ----

    private JsonObject list(Map<String, String> q, boolean highlight) {
        String id = q.get("shelf");
        Shelf s = highlight ? (HIGHLIGHT_SHELF.equals(id) ? highlights : null) : shelves.get(id);
        if (s == null) return error("Unknown shelf: " + id);
        return page(s, q, highlight ? concat(LIST_FIELDS, HIGHLIGHT_FIELDS) : LIST_FIELDS);
    }

    private JsonObject page(Shelf s, Map<String, String> q, String[] fields) {
        int offset = num(q.get("offset"), 0);
        int limit = num(q.get("limit"), 10);
        int total = s.items.size();
        JsonArray data = new JsonArray();
        for (int i = offset; i < total && i < (long) offset + limit; i++) {
            JsonObject src = s.items.get(i);
            JsonObject o = new JsonObject();
            for (String k : fields) if (src.has(k)) o.add(k, src.get(k));
            data.add(o);
        }
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        r.addProperty("lifestyle", s.lifestyle);
        r.addProperty("total", total);
        r.addProperty("limit", limit);
        r.addProperty("offset", offset);
        r.add("data", data);
        return r;
    }

    /**
     * Both detail endpoints answer any shelf item or highlight: the app picks the endpoint from the
     * screen and the operator, not from the shelf the id came from. detail.php lists episodes as
     * plain strings, detail_h.php as streamable entries beside watch_now; an item of the other kind
     * has none of them, so they are empty. An unknown id answers [] with HTTP 200: the app's model
     * can't read it and takes its failure path.
     */
    private JsonElement detail(String id, boolean highlight) {
        JsonObject item = plainById.containsKey(id) ? plainById.get(id) : highlightById.get(id);
        if (item == null) return new JsonArray();
        boolean own = highlightById.containsKey(id) == highlight;
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        for (String k : concat(DETAIL_STRINGS, DETAIL_LISTS)) r.add(k, item.get(k));
        for (String k : highlight ? new String[] {"episode", "watch_now"} : new String[] {"episode"}) {
            r.add(k, own ? item.get(k) : new JsonArray());
        }
        return r;
    }

    private JsonObject streaming(Map<String, String> q) throws UnsupportedEncodingException {
        String cid = q.get("content_id");
        String pid = q.get("product_id");
        JsonObject c = streamable.get(cid + "\u0000" + pid);
        if (c == null) return error("Unknown content: content_id=" + cid + ", product_id=" + pid);
        String app = q.get("appname");
        if (app == null || app.isEmpty()) return error("Missing appname");
        String device = q.get("device") == null ? "" : q.get("device");
        String duration = q.get("duration");
        String url = HOST + "/stream/" + enc(str(c, "content_type")) + "/" + enc(cid) + ".m3u8?appname=" + enc(app)
                + "&device=" + enc(device) + (duration == null || duration.isEmpty() ? "" : "&duration=" + enc(duration));
        JsonObject r = new JsonObject();
        r.addProperty("status", "success");
        r.addProperty("url", url);
        return r;
    }

    // ---- push ----

    private JsonObject register(Map<String, String> f) {
        String token = f.get("devicetoken");
        if (token == null || token.isEmpty()) return error("Missing devicetoken");
        String alert = f.containsKey("pushalert") ? f.get("pushalert") : "enabled";
        if (!isAlert(alert)) return error("pushalert must be enabled or disabled");
        Map<String, String> d = new HashMap<>();
        for (String k : REGISTER_FIELDS) if (f.containsKey(k)) d.put(k, f.get(k));
        d.put("pushalert_1", alert);
        d.put("pushalert_2", alert);
        devices.put(token, d);
        return message("success", "Device registered");
    }

    private JsonObject notifyStatus(Map<String, String> f) {
        Map<String, String> d = known(f);
        if (d == null) return unknown(f);
        JsonObject data = new JsonObject();
        synchronized (d) {
            for (Map.Entry<String, String> e : new TreeMap<>(d).entrySet()) {
                if (e.getKey().startsWith("pushalert_")) data.addProperty(e.getKey().substring(10), e.getValue());
            }
        }
        JsonObject r = message("success", "Notification status");
        r.add("data", data);
        return r;
    }

    private JsonObject notify(Map<String, String> f) {
        Map<String, String> d = known(f);
        if (d == null) return unknown(f);
        String type = f.get("content_type");
        String alert = f.get("pushalert");
        if (type == null || type.isEmpty()) return error("Missing content_type");
        if (!isAlert(alert)) return error("pushalert must be enabled or disabled");
        synchronized (d) {
            d.put("pushalert_" + type, alert);
        }
        return message("success", "Notification " + alert + " for content type " + type);
    }

    private JsonObject uninstall(Map<String, String> f) {
        String token = f.get("devicetoken");
        if (token == null || token.isEmpty()) return error("Missing devicetoken");
        return devices.remove(token) == null ? unknown(f) : message("success", "Device uninstalled");
    }

    private Map<String, String> known(Map<String, String> f) {
        String token = f.get("devicetoken");
        return token == null ? null : devices.get(token);
    }

    private static JsonObject unknown(Map<String, String> f) {
        String token = f.get("devicetoken");
        return error(token == null || token.isEmpty() ? "Missing devicetoken" : "Unknown device: " + token);
    }

    private static boolean isAlert(String s) {
        return "enabled".equals(s) || "disabled".equals(s);
    }

    // ---- helpers ----

    private static JsonObject message(String status, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject error(String message) {
        return message("error", message);
    }

    private void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", utf8(gson.toJson(body)));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Map<String, String> parse(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            if (!m.containsKey(k)) m.put(k, v);
        }
        return m;
    }

    private static int num(String s, int def) {
        if (s == null || s.isEmpty()) return def;
        try {
            return Math.max(0, Integer.parseInt(s.trim()));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String[] concat(String[] a, String[] b) {
        String[] r = new String[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
    }

    private static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
