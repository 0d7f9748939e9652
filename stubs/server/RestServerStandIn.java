/*
 * Stand-in for the app's REST server (the real one commands thermostats and devices and is not rebuilt):
 * a small HTTP server on 127.0.0.1 (the JDK's HttpServer) that lets the app's own code run, for tests and
 * for a manual start. Each request is matched against the route table of StandInRoutes under a base path
 * (default "/app/") and answered from the in-memory StandInState. It also offers start/stop, main and a
 * few read methods on the state.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RestServerStandIn {

    /** An answer with an HTTP error status and {"error": message}. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) { super(message); this.status = status; }
    }

    /** A request as a route sees it: the path variables, the query, the raw body and its content type. */
    record Request(Map<String, String> vars, Map<String, String> query, byte[] body, String contentType) {
        String var(String name) { return vars.get(name); }

        /** The body as a JSON object; 400 when it is missing or not an object. */
        JsonObject json() {
            JsonElement e = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (e == null || !e.isJsonObject()) throw new HttpError(400, "a JSON object body is required");
            return e.getAsJsonObject();
        }
    }

    record Reply(int status, String contentType, byte[] bytes) {
        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    interface Handler {
        Reply handle(Request request);
    }

    /** A verb and a path pattern relative to the base path; "{name}" matches one segment. */
    record Route(String method, String[] pattern, Handler handler) {
        Map<String, String> match(String verb, String[] segments) {
            if (!method.equals(verb) || pattern.length != segments.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) vars.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                else if (!pattern[i].equals(segments[i])) return null;
            }
            return vars;
        }
    }

    static final Gson GSON = new Gson();

    private final StandInState state = new StandInState();
    private final List<Route> routes = StandInRoutes.table(state);
    private final List<String> requests = new ArrayList<>();
    private final String basePath;
    private final HttpServer http;

    private RestServerStandIn(int port, String basePath) throws IOException {
        this.basePath = basePath.endsWith("/") ? basePath : basePath + "/";
        state.seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a seeded server on 127.0.0.1 under "/app/"; port 0 takes any free port. */
    public static RestServerStandIn start(int port) {
        return start(port, "/app/");
    }

    public static RestServerStandIn start(int port, String basePath) {
        try {
            RestServerStandIn server = new RestServerStandIn(port, basePath);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the REST stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app, e.g. http://127.0.0.1:8080/app/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + basePath;
    }

    public void stop() {
        http.stop(0);
    }

    /** Manual start: port from args[0], default 8080; runs until the process ends. */
    public static void main(String[] args) {
        RestServerStandIn server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("REST stand-in serving " + server.baseUrl());
    }

    // ---- read methods on the state, for tests ----

    /** The stored parameters of a resource (id or serial), by name; empty when there are none. */
    public Map<String, String> parameters(String resourceId) {
        synchronized (state) {
            return state.parameters(serialOf(resourceId));
        }
    }

    /** Sets one parameter of a resource (id or serial), as a device would report it. */
    public void setParameter(String resourceId, String name, String value) {
        synchronized (state) {
            state.setParameter(serialOf(resourceId), name, value);
        }
    }

    /** A copy of the plant as its tree: {plant, rooms, devices, scenes, thermostats}; null when there is no such plant. */
    public JsonObject plant(String plantId) {
        synchronized (state) {
            StandInState.Plant p = state.plants.get(plantId);
            return p == null ? null : state.tree(p);
        }
    }

    /** Method and path of each request received so far, e.g. "GET /app/plants". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private String serialOf(String resourceId) {
        for (StandInState.Plant p : state.plants.values()) {
            JsonObject d = state.findDevice(p, resourceId);
            if (d != null) return StandInState.str(d, "serial");
        }
        return resourceId;
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        synchronized (requests) {
            requests.add(method + " " + path);
        }
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (state) {
                reply = dispatch(method, path, query(exchange.getRequestURI().getRawQuery()), body,
                        exchange.getRequestHeaders().getFirst("Content-Type"));
            }
        } catch (HttpError e) {
            reply = error(e.status, e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = error(400, "malformed body: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, e.toString());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        boolean noBody = reply.bytes().length == 0 || method.equals("HEAD");
        exchange.sendResponseHeaders(reply.status(), noBody ? -1 : reply.bytes().length);
        if (!noBody) exchange.getResponseBody().write(reply.bytes());
        exchange.close();
    }

    private Reply dispatch(String method, String path, Map<String, String> query, byte[] body, String contentType) {
        if (path.startsWith(basePath)) {
            String[] segments = path.substring(basePath.length()).split("/");
            for (Route route : routes) {
                Map<String, String> vars = route.match(method, segments);
                if (vars != null) return route.handler().handle(new Request(vars, query, body, contentType));
            }
        }
        throw new HttpError(404, "no route " + method + " " + path);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Reply error(int status, String message) {
        return Reply.json(status, StandInState.obj("error", message));
    }
}
