/*
 * Stand-in for the core: the music server that the app pairs with and talks to over HTTPS
 * (pairing on port 8931, the /api endpoints, the web UI at /m/, the downloads exchange).
 * A small plain-Java program (JDK 17 only), written from the app's calls:
 *   java stubs/core/CoreStandIn.java <folder> [port]
 * or in-process: core.CoreStandIn.start(folder, port).
 * It makes a self-signed key at its start (with the JDK's keytool), prints a 6-digit pairing code,
 * and serves the files of <folder> for the downloads endpoints. Nothing is canned: every answer
 * comes from the folder, the key and what was sent.
 */
package core;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class CoreStandIn {

    /** One request the stand-in saw. */
    public static final class Seen {
        public final String method;
        public final String path;
        /** The raw query string, or "" when none. */
        public final String query;
        /** The Bearer token sent, or null. */
        public final String token;
        public final String body;
        /** The status answered; set just before the answer is sent. */
        public volatile int status;

        Seen(String method, String path, String query, String token, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.token = token;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " -> " + status
                    + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** One file of the folder: its name (with '/' separators), size in bytes, mtime in seconds. */
    public static final class Entry {
        public final String name;
        public final long size;
        public final long mtime;

        Entry(String name, long size, long mtime) {
            this.name = name;
            this.size = size;
            this.mtime = mtime;
        }
    }

    public final Path folder;
    public final int port;
    public final String pairingCode;
    /** base64 (no wrap) of SHA-256 of the certificate's public key, as the app computes its pins. */
    public final String pin;
    public final String id;
    public final String name;
    /** Every request seen, in order. */
    public final List<Seen> requests = new CopyOnWriteArrayList<>();
    /** token -> the name the app paired under. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** device -> the names it reports holding (from "full", "add" and "del"). */
    public final Map<String, Set<String>> held = new ConcurrentHashMap<>();
    /** device -> the last report body it posted to /api/downloads/have. */
    public final Map<String, String> lastReport = new ConcurrentHashMap<>();
    /** The bodies of the knocks seen. */
    public final List<String> knocks = new CopyOnWriteArrayList<>();

    private static final ThreadLocal<Seen> CURRENT = new ThreadLocal<>();

    private final HttpsServer server;
    private final ExecutorService executor;
    private volatile boolean echo;

    private CoreStandIn(Path folder, HttpsServer server, ExecutorService executor, String pairingCode, String pin) {
        this.folder = folder;
        this.server = server;
        this.executor = executor;
        this.port = server.getAddress().getPort();
        this.pairingCode = pairingCode;
        this.pin = pin;
        this.id = "core-" + hex(sha256(pin.getBytes(StandardCharsets.UTF_8))).substring(0, 12);
        Path fileName = folder.getFileName();
        this.name = "Core stand-in" + (fileName == null ? "" : " (" + fileName + ")");
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) over folder, with a new key and pairing code. */
    public static CoreStandIn start(Path folder, int port) throws Exception {
        Path dir = folder.toAbsolutePath().normalize();
        if (!Files.isDirectory(dir)) {
            throw new IOException("not a folder: " + dir);
        }
        char[] pass = hex(randomBytes(12)).toCharArray();
        KeyStore keyStore = makeKey(pass);
        X509Certificate cert = (X509Certificate) keyStore.getCertificate("core");
        String pin = Base64.getEncoder().encodeToString(sha256(cert.getPublicKey().getEncoded()));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "core-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        CoreStandIn core = new CoreStandIn(dir, server, executor, code, pin);
        server.createContext("/", core::handle);
        server.start();
        return core;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java stubs/core/CoreStandIn.java <folder> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8931;
        CoreStandIn core = start(Paths.get(args[0]), port);
        core.echo = true;
        System.out.println("core stand-in: " + core.url() + "  (" + core.name + ", id " + core.id + ")");
        System.out.println("pin: " + core.pin);
        System.out.println("serving: " + core.folder + " (" + core.files().size() + " files)");
        System.out.println("pairing code: " + core.pairingCode);
        System.out.flush();
        Thread.currentThread().join();
    }

    public String url() {
        return "https://127.0.0.1:" + port;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The requests seen whose path starts with prefix. */
    public List<Seen> seen(String prefix) {
        List<Seen> out = new ArrayList<>();
        for (Seen s : requests) {
            if (s.path.startsWith(prefix)) {
                out.add(s);
            }
        }
        return out;
    }

    /** The folder's files, sorted by name. */
    public List<Entry> files() throws IOException {
        List<Entry> out = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(folder)) {
            for (Path p : (Iterable<Path>) walk.sorted()::iterator) {
                if (!Files.isRegularFile(p)) {
                    continue;
                }
                String rel = folder.relativize(p).toString().replace(File.separatorChar, '/');
                out.add(new Entry(rel, Files.size(p), Files.getLastModifiedTime(p).to(TimeUnit.SECONDS)));
            }
        }
        return out;
    }

    /** The plan token: it changes whenever a file's name, size or mtime changes. */
    public String planToken() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Entry e : files()) {
            sb.append(e.name).append('\n').append(e.size).append('\n').append(e.mtime).append('\n');
        }
        return hex(sha256(sb.toString().getBytes(StandardCharsets.UTF_8))).substring(0, 16);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        if (query == null) {
            query = "";
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String bodyText = new String(body, StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        // Logged before the answer goes out, so a caller that got its answer finds its request here.
        Seen seen = new Seen(method, path, query, token, bodyText);
        requests.add(seen);
        CURRENT.set(seen);
        try {
            route(ex, method, path, parseQuery(query), bodyText, token);
        } catch (Throwable t) {
            try {
                sendJson(ex, 500, "{\"error\":" + quote(String.valueOf(t)) + "}");
            } catch (Throwable ignored) {
                // the answer had already started
            }
        } finally {
            CURRENT.remove();
            ex.close();
        }
        if (echo) {
            System.out.println(seen);
            System.out.flush();
        }
    }

    private int route(HttpExchange ex, String method, String path, Map<String, String> q, String body, String token)
            throws IOException {
        switch (path) {
            case "/lan/hello":
                if (!method.equals("GET")) {
                    return sendJson(ex, 405, "{\"error\":\"GET only\"}");
                }
                return sendJson(ex, 200, "{\"id\":" + quote(id) + ",\"name\":" + quote(name) + ",\"pin\":" + quote(pin) + "}");
            case "/lan/pair": {
                if (!method.equals("POST")) {
                    return sendJson(ex, 405, "{\"error\":\"POST only\"}");
                }
                String code = jsonString(body, "code");
                String who = jsonString(body, "name");
                if (code == null || !code.trim().equals(pairingCode)) {
                    return sendJson(ex, 403, "{\"error\":\"That is not the pairing code this core shows.\"}");
                }
                String newToken = hex(randomBytes(16));
                tokens.put(newToken, who == null ? "" : who);
                return sendJson(ex, 200, "{\"token\":" + quote(newToken) + "}");
            }
            case "/m":
            case "/m/":
                return sendPage(ex);
            default:
                break;
        }
        if (!path.startsWith("/api/")) {
            return sendJson(ex, 404, "{\"error\":\"not found\"}");
        }
        if (token == null || !tokens.containsKey(token)) {
            return sendJson(ex, 401, "{\"error\":\"not paired\"}");
        }
        switch (path) {
            case "/api/link/knock":
                if (!method.equals("POST")) {
                    return sendJson(ex, 405, "{\"error\":\"POST only\"}");
                }
                knocks.add(body);
                return sendJson(ex, 200, "{\"ok\":true}");
            case "/api/host":
                return sendJson(ex, 200, hostJson());
            case "/api/events":
                return sendEvents(ex);
            case "/api/downloads/plan":
                return sendPlan(ex, q);
            case "/api/downloads/have":
                if (!method.equals("POST")) {
                    return sendJson(ex, 405, "{\"error\":\"POST only\"}");
                }
                return receiveHave(ex, body);
            case "/api/downloads/file":
                return sendFile(ex, q);
            default:
                return sendJson(ex, 404, "{\"error\":\"not found\"}");
        }
    }

    private String hostJson() throws IOException {
        List<Entry> files = files();
        long bytes = 0;
        for (Entry e : files) {
            bytes += e.size;
        }
        List<String> paired = new ArrayList<>(new TreeMap<>(invert(tokens)).keySet());
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"id\":").append(quote(id));
        sb.append(",\"name\":").append(quote(name));
        sb.append(",\"files\":").append(files.size());
        sb.append(",\"bytes\":").append(bytes);
        sb.append(",\"paired\":").append(quoteAll(paired));
        sb.append(",\"devices\":").append(quoteAll(new ArrayList<>(new TreeMap<>(held).keySet())));
        sb.append(",\"knocks\":").append(knocks.size());
        sb.append('}');
        return sb.toString();
    }

    private int sendEvents(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        answer(ex, 200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(("event: host\ndata: " + hostJson() + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            out.write(("event: plan\ndata: {\"token\":" + quote(planToken()) + "}\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        return 200;
    }

    // GET /api/downloads/plan?device=<id>: {files:[[name,size,mtime]...], "": <plan token>, busy:false}
    private int sendPlan(HttpExchange ex, Map<String, String> q) throws IOException {
        if (q.get("device") == null || q.get("device").isEmpty()) {
            return sendJson(ex, 400, "{\"error\":\"no device\"}");
        }
        StringBuilder rows = new StringBuilder("[");
        for (Entry e : files()) {
            if (rows.length() > 1) {
                rows.append(',');
            }
            rows.append('[').append(quote(e.name)).append(',').append(e.size).append(',').append(e.mtime).append(']');
        }
        rows.append(']');
        return sendJson(ex, 200, "{\"files\":" + rows + ",\"\":" + quote(planToken()) + ",\"busy\":false}");
    }

    // POST /api/downloads/have: records what the device holds; {"": <plan token>, resync, giveWay}
    private int receiveHave(HttpExchange ex, String body) throws IOException {
        String device = jsonString(body, "device");
        if (device == null || device.isEmpty()) {
            return sendJson(ex, 400, "{\"error\":\"no device\"}");
        }
        lastReport.put(device, body);
        List<String> full = jsonNames(body, "full");
        List<String> add = jsonNames(body, "add");
        List<String> del = jsonNames(body, "del");
        Set<String> known = held.get(device);
        // A device never heard of in full is asked to send its whole inventory again.
        boolean resync = known == null && full == null;
        if (full != null) {
            known = Collections.synchronizedSet(new HashSet<>(full));
            held.put(device, known);
        }
        if (known != null) {
            if (add != null) {
                known.addAll(add);
            }
            if (del != null) {
                known.removeAll(del);
            }
        }
        return sendJson(ex, 200, "{\"\":" + quote(planToken()) + ",\"resync\":" + resync + ",\"giveWay\":false}");
    }

    // GET /api/downloads/file?device=&name=&size=&mtime=&from=&to= : bytes from..to (inclusive)
    private int sendFile(HttpExchange ex, Map<String, String> q) throws IOException {
        String fileName = q.get("name");
        if (q.get("device") == null || fileName == null || fileName.isEmpty()) {
            return sendJson(ex, 400, "{\"error\":\"no device or name\"}");
        }
        Path file = folder.resolve(fileName).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            return sendJson(ex, 404, "{\"error\":\"no such file\"}");
        }
        long size = Files.size(file);
        long mtime = Files.getLastModifiedTime(file).to(TimeUnit.SECONDS);
        if (q.get("size") != null && parseLong(q.get("size"), -1) != size
                || q.get("mtime") != null && parseLong(q.get("mtime"), -1) != mtime) {
            return sendJson(ex, 409, "{\"error\":\"the file has changed\"}");
        }
        long from = parseLong(q.get("from"), 0);
        long to = q.get("to") == null ? size - 1 : parseLong(q.get("to"), -1);
        if (from < 0 || to < from || to >= size) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
            return sendJson(ex, 416, "{\"error\":\"bad range\"}");
        }
        long length = to - from + 1;
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + size);
        answer(ex, 200, length);
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(from);
            byte[] buf = new byte[65536];
            long left = length;
            while (left > 0) {
                int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                left -= n;
            }
        }
        return 200;
    }

    private int sendPage(HttpExchange ex) throws IOException {
        List<Entry> files = files();
        StringBuilder list = new StringBuilder();
        for (Entry e : files) {
            list.append("<li>").append(html(e.name)).append(" (").append(e.size).append(" bytes)</li>\n");
        }
        String page = "<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + html(name) + "</title></head><body>\n"
                + "<h1>" + html(name) + "</h1>\n"
                + "<p>" + files.size() + " files</p>\n"
                + "<ul>\n" + list + "</ul>\n"
                + "<p><a href=\"/app/exit\">Close</a></p>\n"
                + "</body></html>\n";
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        answer(ex, 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return 200;
    }

    private static void answer(HttpExchange ex, int status, long length) throws IOException {
        Seen seen = CURRENT.get();
        if (seen != null) {
            seen.status = status;
        }
        ex.sendResponseHeaders(status, length);
    }

    private static int sendJson(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        answer(ex, status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    // ---- key ----

    /** A new self-signed key, made with the JDK's keytool in a temp folder. */
    private static KeyStore makeKey(char[] pass) throws Exception {
        Path dir = Files.createTempDirectory("core-stand-in");
        Path store = dir.resolve("core.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "core", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=core stand-in", "-validity", "3650", "-ext", "SAN=ip:127.0.0.1,dns:localhost",
                "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", new String(pass), "-keypass", new String(pass))
                .redirectErrorStream(true).start();
        byte[] output = p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(output, StandardCharsets.UTF_8));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            ks.load(in, pass);
        }
        Files.delete(store);
        Files.delete(dir);
        return ks;
    }

    // ---- small helpers (no JSON library in the JDK) ----

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String part : query.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
            out.putIfAbsent(key, value);
        }
        return out;
    }

    private static long parseLong(String s, long fallback) {
        try {
            return s == null ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The string value of a top-level key of a JSON object, or null. */
    static String jsonString(String json, String key) {
        Json.Parser p = new Json.Parser(json);
        Object value = p.parseTop();
        if (value instanceof Map) {
            Object v = ((Map<?, ?>) value).get(key);
            return v instanceof String ? (String) v : null;
        }
        return null;
    }

    /** The names of a top-level array: strings, or the first item of each inner array. Null when absent. */
    static List<String> jsonNames(String json, String key) {
        Object value = new Json.Parser(json).parseTop();
        if (!(value instanceof Map)) {
            return null;
        }
        Object v = ((Map<?, ?>) value).get(key);
        if (!(v instanceof List)) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (Object item : (List<?>) v) {
            if (item instanceof String) {
                out.add((String) item);
            } else if (item instanceof List && !((List<?>) item).isEmpty() && ((List<?>) item).get(0) instanceof String) {
                out.add((String) ((List<?>) item).get(0));
            }
        }
        return out;
    }

    /** A minimal JSON reader: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        static final class Parser {
            private final String s;
            private int i;

            Parser(String s) {
                this.s = s == null ? "" : s;
            }

            Object parseTop() {
                try {
                    return value();
                } catch (RuntimeException e) {
                    return null;
                }
            }

            private void ws() {
                while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                    i++;
                }
            }

            private Object value() {
                ws();
                char c = s.charAt(i);
                if (c == '{') {
                    Map<String, Object> m = new LinkedHashMap<>();
                    i++;
                    ws();
                    if (s.charAt(i) == '}') {
                        i++;
                        return m;
                    }
                    while (true) {
                        ws();
                        String k = string();
                        ws();
                        expect(':');
                        m.put(k, value());
                        ws();
                        if (s.charAt(i) == ',') {
                            i++;
                            continue;
                        }
                        expect('}');
                        return m;
                    }
                }
                if (c == '[') {
                    List<Object> l = new ArrayList<>();
                    i++;
                    ws();
                    if (s.charAt(i) == ']') {
                        i++;
                        return l;
                    }
                    while (true) {
                        l.add(value());
                        ws();
                        if (s.charAt(i) == ',') {
                            i++;
                            continue;
                        }
                        expect(']');
                        return l;
                    }
                }
                if (c == '"') {
                    return string();
                }
                if (s.startsWith("true", i)) {
                    i += 4;
                    return Boolean.TRUE;
                }
                if (s.startsWith("false", i)) {
                    i += 5;
                    return Boolean.FALSE;
                }
                if (s.startsWith("null", i)) {
                    i += 4;
                    return null;
                }
                int start = i;
                while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                    i++;
                }
                if (start == i) {
                    throw new IllegalArgumentException("bad JSON at " + i);
                }
                return Double.valueOf(s.substring(start, i));
            }

            private void expect(char c) {
                if (s.charAt(i) != c) {
                    throw new IllegalArgumentException("expected " + c + " at " + i);
                }
                i++;
            }

            private String string() {
                expect('"');
                StringBuilder sb = new StringBuilder();
                while (true) {
                    char c = s.charAt(i++);
                    if (c == '"') {
                        return sb.toString();
                    }
                    if (c != '\\') {
                        sb.append(c);
                        continue;
                    }
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                }
            }
        }
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    private static String quoteAll(List<String> items) {
        StringBuilder sb = new StringBuilder("[");
        for (String item : items) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            sb.append(quote(item));
        }
        return sb.append(']').toString();
    }

    private static Map<String, String> invert(Map<String, String> m) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : m.entrySet()) {
            out.put(e.getValue(), e.getKey());
        }
        return out;
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        new SecureRandom().nextBytes(b);
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
