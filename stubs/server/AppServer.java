/*
 * Routes each request by "METHOD path", then by "* path", and falls back to the files under
 * files/. The type of a route's answer picks the reply: a File is sent raw, a Raw with its own
 * status, anything else as JSON, and a thrown exception as a 500 with its text. Request parameters
 * merge the query, then the token and uid headers (the query wins), then a form or multipart body
 * (the body wins). The records map is shared with Backends and guarded by this server's lock.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app maker's servers, on 127.0.0.1 at a free port. The app reaches it through
 * its network setting: {@code -Ddorratec.server=<url()>} (see com.dorratec.net.NetConfiguration).
 * <p>
 * This class is the HTTP side: routing, form and multipart parameters, JSON answers, and the
 * files it keeps under its folder ({@code files/}), served by GET (with ranges) and stored by PUT.
 * {@link Backends} does the work of each path.
 * <p>
 * Start it by hand: {@code java -cp <class path> server.AppServer <folder>}; the folder holds the
 * served files under files/ and, optionally, config.json (see {@link Backends#load}).
 */
public class AppServer {

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /**
     * An answer that is not JSON: a status, a body and its type (plain text unless given).
     */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;

        public Raw(int status, String body) {
            this(status, "text/plain", body);
        }

        public Raw(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body.getBytes(StandardCharsets.UTF_8);
        }
    }

    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, File> files = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        String range;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int orElse) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return orElse;
            }
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final File root;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    public final Backends backends;

    private AppServer(File root) throws IOException {
        this.root = root;
        files().mkdirs();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        backends = new Backends(this);
        File config = new File(root, "config.json");
        if (config.isFile()) {
            try {
                backends.load(config);
            } catch (Exception e) {
                throw new IOException("cannot read " + config, e);
            }
        }
        http.start();
    }

    /**
     * Starts a server that keeps its files under root.
     */
    public static AppServer start(File root) throws IOException {
        return new AppServer(root);
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "server-data");
        AppServer server = start(root);
        System.out.println("App servers stand-in at " + server.url() + " (files in " + root.getAbsolutePath() + ")");
        System.out.println("Point the app at it with -D" + "dorratec.server=" + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public File files() {
        return new File(root, "files");
    }

    /**
     * Adds a route for a method ("GET", "POST" or "*") and a path without its leading slash.
     */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /**
     * Records what a path was sent, for the reports that only need keeping.
     */
    public synchronized void record(String path, Map<String, String> params) {
        records.computeIfAbsent(path, k -> new ArrayList<>()).add(new HashMap<>(params));
    }

    public synchronized List<Map<String, String>> records(String path) {
        return new ArrayList<>(records.getOrDefault(path, Collections.emptyList()));
    }

    /**
     * The files under a folder of files(), as paths relative to files(), sorted.
     */
    public List<String> list(String folder) {
        List<String> out = new ArrayList<>();
        File dir = new File(files(), folder);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                String rel = folder + "/" + child.getName();
                if (child.isDirectory()) {
                    out.addAll(list(rel));
                } else if (!child.getName().startsWith(".")) {
                    out.add(rel);
                }
            }
        }
        Collections.sort(out);
        return out;
    }

    public String fileUrl(String relative) {
        return url() + "/" + relative;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = read(exchange);
            Route route = routes.get(req.method + " " + req.path);
            if (route == null) {
                route = routes.get("* " + req.path);
            }
            Object answer = route != null ? route.handle(req) : file(req);
            if (answer instanceof File) {
                sendFile(exchange, (File) answer, req.range);
            } else if (answer instanceof Raw) {
                send(exchange, ((Raw) answer).status, ((Raw) answer).type, ((Raw) answer).body);
            } else {
                send(exchange, 200, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * GET serves a kept file, PUT keeps one; ".." is refused.
     */
    private Object file(Req req) throws IOException {
        File file = new File(files(), req.path);
        if (req.path.contains("..")) {
            return new Raw(403, "forbidden");
        }
        if ("PUT".equals(req.method)) {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), req.body);
            Map<String, Object> answer = new HashMap<>();
            answer.put("errcode", 0);
            answer.put("url", fileUrl(req.path));
            return answer;
        }
        return "GET".equals(req.method) && file.isFile() ? file : new Raw(404, "not found: " + req.path);
    }

    private Req read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        Req req = new Req(exchange.getRequestMethod(), path);
        req.range = exchange.getRequestHeaders().getFirst("Range");
        parseForm(exchange.getRequestURI().getRawQuery(), req.params);
        for (String header : new String[]{"token", "uid"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null) {
                req.params.putIfAbsent(header, value);
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            req.body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(req.body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(req, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return req;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Text parts go to params; file parts are kept under files/uploads/ and listed in files.
     */
    private void parseMultipart(Req req, String boundary) throws IOException {
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                req.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                File file = new File(files(), "uploads/" + System.nanoTime() + "-" + new File(fileName).getName());
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
                req.files.put(name + (req.files.containsKey(name) ? req.files.size() : ""), file);
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Sends a file, or its tail from a "bytes=N-" range.
     */
    private static void sendFile(HttpExchange exchange, File file, String range) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        int from = 0;
        // Only open-ended "bytes=N-" ranges are honoured; any other Range form gets the whole file
        // with status 200, as HTTP lets a server ignore Range.
        if (range != null && range.matches("bytes=\\d+-")) {
            from = (int) Math.min(bytes.length, Long.parseLong(range.substring(6, range.length() - 1)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        byte[] body = java.util.Arrays.copyOfRange(bytes, from, bytes.length);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * An answer {errcode, errmsg} with the given pairs added.
     */
    public static Map<String, Object> answer(int errcode, String errmsg, Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errcode", errcode);
        map.put("errmsg", errmsg);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    public static Map<String, Object> ok(Object... pairs) {
        return answer(0, "", pairs);
    }
}
