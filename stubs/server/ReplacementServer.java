package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the app's backend server, which can't be had: answers the paths the app calls
 * under /Airzesta2/v4 on the loopback address, from the content in seed.json and the state it keeps
 * in memory (users, tokens, coins, unlocks, scores). Each area of the app adds its paths in its own
 * class; see the register calls below.
 */
public class ReplacementServer {

    public static final int PORT = 18765;
    public static final String BASE = "/Airzesta2/v4";

    /** Answers one path. Returns a JSONObject or JSONArray, or a String sent as it is. */
    public interface Route {
        Object answer(Call call) throws Exception;
    }

    /** Thrown for a token the server does not know: answered with 401. */
    public static class Unauthorized extends Exception {
    }

    /** One request: its form or query parameters and the Authorization1 header. */
    public class Call {
        public final Map<String, String> params;
        public final String token;

        Call(Map<String, String> params, String token) {
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name) {
            return Integer.parseInt(param(name).trim());
        }

        /** The user the token belongs to. */
        public JSONObject user() throws Unauthorized {
            JSONObject user = userByToken(token);
            if (user == null) {
                throw new Unauthorized();
            }
            return user;
        }
    }

    public final JSONObject seed;
    public final JSONArray users;
    private final File media;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private int port = PORT;

    public ReplacementServer(File seedFile) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        users = new JSONArray(seed.getJSONArray("users").toString());
        media = new File(seedFile.getParentFile(), "media");
        Register.register(this);
    }

    public void route(String path, Route route) {
        routes.put(BASE + path, route);
    }

    public JSONObject userByToken(String token) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (token != null && token.equals(user.optString("token"))) {
                return user;
            }
        }
        return null;
    }

    public JSONObject userBy(String key, String value) {
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.optJSONObject(i);
            if (value.equals(user.optString(key, null))) {
                return user;
            }
        }
        return null;
    }

    /** A media path of the seed ("1/profile.png") as the address this server serves it at. */
    public String media(String path) {
        return path.startsWith("http") || path.equals("null") ? path
                : "http://127.0.0.1:" + port + BASE + "/media/" + path;
    }

    public static String newToken() {
        return UUID.randomUUID().toString();
    }

    /** The seed's list under this key. */
    public JSONArray list(String key) throws JSONException {
        return seed.getJSONArray(key);
    }

    public ReplacementServer start(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    /** Stops answering; the app then meets a refused connection. */
    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            Route route = routes.get(path);
            File file = new File(media, path.replaceFirst("^" + BASE + "/media/", ""));
            if (route == null && path.startsWith(BASE + "/media/") && file.isFile() && file.getCanonicalPath().startsWith(media.getCanonicalPath())) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".png") ? "image/png" : "application/octet-stream";
            } else if (route == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                Object answer;
                synchronized (this) {
                    answer = route.answer(new Call(params, exchange.getRequestHeaders().getFirst("Authorization1")));
                }
                body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Unauthorized e) {
            status = 401;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = "{}".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        new ReplacementServer(new File(args.length > 0 ? args[0] : "stubs/server/seed.json")).start(PORT);
        System.out.println("Replacement server on http://127.0.0.1:" + PORT + BASE);
    }
}
