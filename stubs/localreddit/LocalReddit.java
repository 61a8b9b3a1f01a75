/*
 * Each request is logged, split into host and path, and its query and POST form parameters are
 * merged into one map, with body values replacing query values on the same key. It is then routed
 * while holding the store's lock, so requests never run against the store at the same time. An
 * Api.HttpError becomes a JSON error with its own status, and any other runtime failure becomes a
 * 500. Codes from authorize are spent once at the token endpoint, which issues access tokens (and
 * refresh tokens for the code grant); later bearer requests resolve those tokens back to a user.
 */
package localreddit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Reddit's servers: a small HTTP server on 127.0.0.1 that answers the requests of the
 * JRAW stand-in (and the image hosts) from an in-memory {@link Store} seeded from seed.json. A
 * request for https://HOST/PATH arrives as /HOST/PATH (see {@link Redirect}); the server routes on
 * HOST: www.reddit.com (OAuth sign-in and tokens), oauth.reddit.com (the API, bearer token
 * required), any other host: image files from media/placeholder.png; imgur.com pages also from
 * media/imgur.json (see {@link Imgur}).
 */
public final class LocalReddit {
    private static final String DIR = "localreddit/";

    private final Store store;
    private final Api api;
    private final byte[] placeholder;
    private final Imgur imgur = new Imgur(new String(read("media/imgur.json"), StandardCharsets.UTF_8));
    private final Map<String, String> accessTokens = new HashMap<>();   // token → user ("" = userless)
    private final Map<String, String> refreshTokens = new HashMap<>();  // token → user
    private final Map<String, String> codes = new HashMap<>();          // code → user
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean refuseTokens;
    private volatile String loginUser;
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    private LocalReddit(String seed, byte[] placeholder) {
        this.store = new Store(seed);
        this.api = new Api(store);
        this.placeholder = placeholder;
        this.loginUser = store.users.values().iterator().next().name;
    }

    /** Starts on an ephemeral port with the seed data. */
    public static LocalReddit start() {
        return start(0);
    }

    public static LocalReddit start(int port) {
        LocalReddit r = new LocalReddit(new String(read("seed.json"), StandardCharsets.UTF_8), read("media/placeholder.png"));
        r.port = port;
        r.restart();
        return r;
    }

    /** Reads a data file beside this class: from the classpath, else from stubs/localreddit/ under the working directory. */
    private static byte[] read(String name) {
        try (InputStream in = LocalReddit.class.getResourceAsStream("/" + DIR + name)) {
            if (in != null) return in.readAllBytes();
        } catch (IOException ignored) {
        }
        for (Path p : new Path[]{Paths.get("stubs", DIR, name), Paths.get(DIR, name)}) {
            try {
                if (Files.exists(p)) return Files.readAllBytes(p);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        throw new IllegalStateException("Cannot find " + DIR + name);
    }

    /** Sets the system property dash.server to this server, so the HTTP stand-ins come here. */
    public LocalReddit install() {
        System.setProperty(Redirect.PROPERTY, baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    /** Stops answering (connections are refused); the store is kept. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Starts again on the same port, with the same store (after stop(), or the first start). */
    public synchronized void restart() {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        port = server.getAddress().getPort();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localreddit");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        // Started from a daemon thread so the dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The store; lock it ({@code synchronized (server.store())}) while reading if requests may run. */
    public Store store() {
        return store;
    }

    /** When true the token endpoint answers 401, so sign-in and token refresh fail. */
    public void setRefuseTokens(boolean refuse) {
        refuseTokens = refuse;
    }

    /** The user the authorize step signs in (default: the first seeded user). */
    public void setLoginUser(String name) {
        loginUser = name;
    }

    /** Requests seen so far, as "METHOD /host/path?query". */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    // ---- HTTP

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final String location;

        Reply(int code, String type, byte[] body, String location) {
            this.code = code;
            this.type = type;
            this.body = body;
            this.location = location;
        }

        static Reply json(int code, JsonElement json) {
            return new Reply(code, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8), null);
        }

        static Reply error(int code, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            o.addProperty("error", code);
            return json(code, o);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            URI uri = ex.getRequestURI();
            requests.add(ex.getRequestMethod() + " " + uri);
            String raw = uri.getPath();
            int slash = raw.indexOf('/', 1);
            String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
            String path = slash < 0 ? "/" : raw.substring(slash);
            Map<String, String> params = new LinkedHashMap<>();
            parse(uri.getRawQuery(), params);
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            synchronized (store) {
                reply = route(ex.getRequestMethod(), host, path, params, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Api.HttpError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Internal Server Error: " + e);
        }
        if (reply.location != null) ex.getResponseHeaders().set("Location", reply.location);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    private Reply route(String method, String host, String path, Map<String, String> params, String auth) {
        switch (host) {
            case "oauth.reddit.com": {
                String token = auth != null && auth.toLowerCase().startsWith("bearer ") ? auth.substring(7).trim() : null;
                String user = token == null ? null : accessTokens.get(token);
                if (user == null) return Reply.error(401, "Unauthorized");
                return Reply.json(200, api.handle(method, path, params, user.isEmpty() ? null : user));
            }
            case "www.reddit.com":
            case "ssl.reddit.com":
                if (path.equals("/api/v1/access_token") && method.equals("POST")) return token(params, auth);
                if (path.equals("/api/v1/authorize") || path.equals("/api/v1/authorize.compact")) return authorize(params);
                return Reply.error(404, "Not Found");
            default:
                if (Store.isImage(path)) return new Reply(200, "image/png", placeholder, null);
                String page = host.equals("imgur.com") ? imgur.answer(path) : null;
                if (page != null) return new Reply(200, page.startsWith("{") ? "application/json; charset=UTF-8" : "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8), null);
                return Reply.error(404, "Not Found");
        }
    }

    /** The sign-in page stand-in: redirects straight back with a code for the login user. */
    private Reply authorize(Map<String, String> params) {
        String redirect = params.get("redirect_uri");
        if (redirect == null || params.get("client_id") == null) return Reply.error(400, "Bad Request");
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, loginUser);
        String location = redirect + (redirect.contains("?") ? "&" : "?")
                + "state=" + URLEncoder.encode(params.getOrDefault("state", ""), StandardCharsets.UTF_8) + "&code=" + code;
        return new Reply(302, "text/plain", new byte[0], location);
    }

    private Reply token(Map<String, String> params, String auth) {
        if (refuseTokens || auth == null || !auth.startsWith("Basic ")) return Reply.error(401, "Unauthorized");
        String client = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        // Only a blank client id is refused here; any other id and secret pass, unlike Reddit,
        // which answers 401 for client credentials it does not know.
        if (client.startsWith(":")) return Reply.error(401, "Unauthorized");
        String grant = params.getOrDefault("grant_type", "");
        String user;
        boolean withRefresh = false;
        switch (grant) {
            case "https://oauth.reddit.com/grants/installed_client":
                if (params.get("device_id") == null) return tokenError("invalid_request");
                user = "";
                break;
            case "authorization_code":
                user = codes.remove(params.getOrDefault("code", ""));
                if (user == null) return tokenError("invalid_grant");
                // A refresh token is issued for every code grant, whatever duration was asked for,
                // unlike Reddit, which gives one only when authorize was called with
                // duration=permanent.
                withRefresh = true;
                break;
            case "refresh_token":
                user = refreshTokens.get(params.getOrDefault("refresh_token", ""));
                if (user == null) return tokenError("invalid_grant");
                break;
            default:
                return tokenError("unsupported_grant_type");
        }
        String access = UUID.randomUUID().toString();
        // Access tokens stay valid until the server object is dropped, even across stop() and
        // restart(), unlike Reddit, where they stop working after expires_in seconds.
        accessTokens.put(access, user);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 3600);
        // The scope is fixed and ignores what authorize asked for, unlike Reddit, which reports
        // the scopes actually granted.
        o.addProperty("scope", user.isEmpty() ? "*" : "identity read vote save submit privatemessages subscribe edit history mysubreddits");
        if (withRefresh) {
            String refresh = UUID.randomUUID().toString();
            refreshTokens.put(refresh, user);
            o.addProperty("refresh_token", refresh);
        }
        return Reply.json(200, o);
    }

    private static Reply tokenError(String error) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        return Reply.json(400, o);
    }
}
