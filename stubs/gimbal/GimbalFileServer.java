/*
 * Serves pages of an in-memory file list over loopback HTTP; addFile and the handler share the
 * list under its own lock, and each page is copied while that lock is held.
 */
package gimbal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the gimbal's HTTP file server (on the gimbal's own Wi-Fi), on 127.0.0.1 at a free
 * port: /v1/file/list answers a page (start, count) of the files it holds, each with its name and
 * type. The app reaches it through the server setting for the gimbal's host
 * (-Ddorratec.server.192.168.2.1=url()).
 */
public class GimbalFileServer {
    public final List<Map<String, String>> files = new ArrayList<>();
    private final HttpServer server;

    public GimbalFileServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v1/file/list", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            int start = Integer.parseInt(query.getOrDefault("start", "0"));
            int count = Integer.parseInt(query.getOrDefault("count", "20"));
            List<Map<String, String>> page;
            synchronized (files) {
                // A start past the end gives an empty page.
                page = new ArrayList<>(files.subList(Math.min(start, files.size()), Math.min(start + count, files.size())));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("errcode", 0);
            answer.put("errmsg", "");
            answer.put("list", page);
            byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public void addFile(String name, String type) {
        Map<String, String> file = new LinkedHashMap<>();
        file.put("name", name);
        file.put("type", type);
        synchronized (files) {
            files.add(file);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
