// Stand-in for the app's backend (the hosts of app.api.ContentApi and ServerConfig.baseUrl), not the real
// service: a small HTTP server on loopback (JDK com.sun.net.httpserver) that answers the PATHS of ContentApi,
// whatever host the request named. The app is pointed at it by the system property "newsapp.backend" (the base
// URL, e.g. baseUrl() below), which the app's ConfigRepository applies.
//   GET  /channels.txt, /channels_zlzx.txt  -> data/channels.txt, data/channels_zlzx.txt (Response<ChannelData>)
//   POST /vod/vods                          -> data/vods.json (CuVideo)
//   POST /retrieval/{jrtxs_common,oppo,oppo_retrieval_zlzx,jrtxs_honor}_retrieval (query parameters) and
//   POST /retrieval/mi_retrieval, /retrieval/mi_retrieval_zlzx (JSON body): each activation is recorded and
//        answered {"ret":0} when well-formed (non-empty imei or oaid, dataType 1..7, non-empty pkg), else {"ret":1}.
// Data files are read from <user.dir>/stubs/newsapp/backend/data/ (Maven runs from the project root), or from
// the classpath under newsapp/backend/data/.
package newsapp.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    /** The one setting that points the app at a backend: its base URL. */
    public static final String PROPERTY = "newsapp.backend";

    private static final Set<String> QUERY_RETRIEVALS = new HashSet<>(Arrays.asList(
            "/retrieval/jrtxs_common_retrieval",
            "/retrieval/oppo_retrieval",
            "/retrieval/oppo_retrieval_zlzx",
            "/retrieval/jrtxs_honor_retrieval"));
    private static final Set<String> BODY_RETRIEVALS = new HashSet<>(Arrays.asList(
            "/retrieval/mi_retrieval",
            "/retrieval/mi_retrieval_zlzx"));

    /** One request as received: query is the raw query (null if none), body the text ("" if none). */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;
        /** Query parameters, then (for a JSON object body) its fields, as strings. */
        public final Map<String, String> params;
        /** The ret this server answered, or null when it was not an activation. */
        public final Integer ret;

        Request(String method, String path, String query, String body, Map<String, String> params, Integer ret) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.params = params;
            this.ret = ret;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body)
                    + (ret == null ? "" : " -> ret " + ret);
        }
    }

    private final HttpServer server;
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private final List<Request> activations = new CopyOnWriteArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free loopback port and returns it running. */
    public static BackendServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://localhost:PORT/": the value for the newsapp.backend property. */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request received, in order. */
    public List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** Every activation (retrieval) request received, in order. */
    public List<Request> activations() {
        return new ArrayList<>(activations);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> params = params(query, body);
            boolean retrieval = QUERY_RETRIEVALS.contains(path) || BODY_RETRIEVALS.contains(path);
            Integer ret = retrieval ? (wellFormed(params) ? 0 : 1) : null;
            Request request = new Request(method, path, query, body, params, ret);
            requests.add(request);

            if (retrieval) {
                activations.add(request);
                if (!"POST".equals(method)) {
                    send(exchange, 405, "");
                } else {
                    send(exchange, 200, "{\"ret\":" + ret + "}");
                }
                return;
            }
            String file = null;
            String expectedMethod = "GET";
            switch (path) {
                case "/channels.txt":
                    file = "channels.txt";
                    break;
                case "/channels_zlzx.txt":
                    file = "channels_zlzx.txt";
                    break;
                case "/vod/vods":
                    file = "vods.json";
                    expectedMethod = "POST";
                    break;
                default:
                    break;
            }
            if (file == null) {
                send(exchange, 404, "");
            } else if (!expectedMethod.equals(method)) {
                send(exchange, 405, "");
            } else {
                String data;
                try {
                    data = readData(file);
                } catch (IOException missing) {
                    send(exchange, 500, "");
                    return;
                }
                send(exchange, 200, data);
            }
        } finally {
            exchange.close();
        }
    }

    /** Non-empty imei or oaid, dataType 1..7 and a non-empty pkg. */
    private static boolean wellFormed(Map<String, String> params) {
        boolean hasId = !isEmpty(params.get("imei")) || !isEmpty(params.get("oaid"));
        int dataType;
        try {
            dataType = Integer.parseInt(params.getOrDefault("dataType", "").trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return hasId && dataType >= 1 && dataType <= 7 && !isEmpty(params.get("pkg"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> params(String rawQuery, String body) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(decode(key), decode(value));
            }
        }
        if (!body.trim().isEmpty()) {
            try {
                JsonElement json = JsonParser.parseString(body);
                if (json.isJsonObject()) {
                    JsonObject object = json.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> field : object.entrySet()) {
                        JsonElement value = field.getValue();
                        params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                }
            } catch (RuntimeException notJson) {
                // A body that is not JSON adds no parameters.
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return s;
        }
    }

    private static String readData(String name) throws IOException {
        Path onDisk = Paths.get(System.getProperty("user.dir"), "stubs", "newsapp", "backend", "data", name);
        if (Files.isRegularFile(onDisk)) {
            return new String(Files.readAllBytes(onDisk), StandardCharsets.UTF_8);
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/newsapp/backend/data/" + name)) {
            if (in == null) {
                throw new IOException("data file not found: " + onDisk);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
