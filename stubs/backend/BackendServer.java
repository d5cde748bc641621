/*
 * Stand-in for the app's backend server (http://203.0.113.10/banma/): a small HTTP server on
 * 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost/http.proxyPort), answering the
 * API under /banma/app/ from an in-memory store loaded from seed.json, and every image URL with a
 * plain generated picture. There is no real server here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. Tests and the start command call {@link #start(int)} once, point the JVM's
 * proxy setting at {@link #port()}, and may {@link #reset()} the store between tests.
 */
public final class BackendServer {

    /**
     * Where the server keeps uploaded files; seed image URLs start with it.
     */
    public static final String UPLOAD_URL = "http://203.0.113.10/banma/resources/upload/";

    private static final String API_PREFIX = "/banma/app/";
    private static final String UPLOAD_PATH = "/banma/resources/upload/";

    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final HttpServer server;
    private final ExecutorService executor;
    private byte[] placeholder;
    private int uploadCount;

    private BackendServer(int port) throws IOException {
        StartRoutes.addTo(routes);
        AccountRoutes.addTo(routes);
        ShopRoutes.addTo(routes);
        OldRoutes.addTo(routes);
        OldUserCentreRoutes.addTo(routes);
        OldHomeRoutes.addTo(routes);
        OldShopRoutes.addTo(routes);
        TalentRoutes.addTo(routes);
        MineRoutes.addTo(routes);
        CouponRoutes.addTo(routes);
        FeedRoutes.addTo(routes);
        TaskRoutes.addTo(routes);
        CampaignRoutes.addTo(routes);
        PeopleRoutes.addTo(routes);
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port), or returns the one already
     * running.
     */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
            }
        }
        return running;
    }

    /**
     * The running server, or null.
     */
    public static synchronized BackendServer get() {
        return running;
    }

    /**
     * The port the server listens on.
     */
    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Reloads the seed data into the store, dropping every change and upload.
     */
    public void reset() {
        try (InputStream seed = BackendServer.class.getResourceAsStream("seed.json")) {
            if (seed == null) {
                throw new IllegalStateException("backend/seed.json is not on the class path");
            }
            synchronized (store) {
                store.load(seed);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Store store() {
        return store;
    }

    /**
     * Stops the server; a later start makes a new one.
     */
    public void stop() {
        synchronized (BackendServer.class) {
            server.stop(0);
            executor.shutdownNow();
            if (running == this) {
                running = null;
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath() == null ? "" : uri.getPath();
            String lower = path.toLowerCase();
            if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                    || lower.endsWith(".gif")) {
                byte[] uploaded = store.file(path);
                String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
                reply(exchange, 200, uploaded != null ? type : "image/png", uploaded != null ? uploaded : placeholder());
                return;
            }
            if (lower.startsWith(UPLOAD_PATH) && lower.endsWith(".apk")) {
                reply(exchange, 200, "application/vnd.android.package-archive", placeholder());
                return;
            }
            int at = path.indexOf(API_PREFIX);
            if (at < 0) {
                reply(exchange, 404, "text/plain; charset=UTF-8",
                        ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Request req = new Request(exchange.getRequestMethod(), path.substring(at + API_PREFIX.length()),
                    uri.getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"), body);
            reply(exchange, 200, "application/json; charset=UTF-8",
                    gson.toJson(answer(req)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "application/json; charset=UTF-8",
                    gson.toJson(envelope(1, "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Request req) {
        Handler handler = routes.get(req.path);
        if (handler == null) {
            System.err.println("backend stand-in: unknown api: " + req.path + " " + req.params);
            return envelope(1, "unknown api: " + req.path, null);
        }
        synchronized (store) {
            keepUploads(req);
            try {
                return envelope(0, "操作成功", handler.handle(req, store));
            } catch (Refused refused) {
                return envelope(refused.status, refused.getMessage(), null);
            }
        }
    }

    /**
     * Stores the file parts of a request and puts their new URLs into its parameters, under the
     * part's name (comma separated when a name has several files).
     */
    private void keepUploads(Request req) {
        for (Request.Upload upload : req.uploads) {
            String name = upload.fileName;
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).toLowerCase() : ".png";
            String file = "upload" + (++uploadCount) + ext;
            store.putFile(UPLOAD_PATH + file, upload.bytes);
            String old = req.params.get(upload.name);
            req.params.put(upload.name, (old == null || old.isEmpty() ? "" : old + ",") + UPLOAD_URL + file);
        }
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /**
     * A 64x64 light grey PNG, made once.
     */
    private synchronized byte[] placeholder() throws IOException {
        if (placeholder == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            placeholder = out.toByteArray();
        }
        return placeholder;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
