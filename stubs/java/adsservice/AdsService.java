// Stand-in for the maker's cross-promotion ads server (not the real service), answering the app's form POSTs from the data file ads.json.
package adsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdsService {
    static final Path DIR = Path.of("stubs/java/adsservice");
    static final Map<Integer, AdsService> RUNNING = new HashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    final HttpServer server;
    final int port;

    AdsService(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> { try { handle(ex); } catch (Exception e) { reply(ex, 500, "text/plain", e.toString().getBytes()); } finally { ex.close(); } });
        server.start();
    }

    public static synchronized AdsService start(int port) {
        return RUNNING.computeIfAbsent(port, p -> { try { return new AdsService(p); } catch (IOException e) { throw new RuntimeException(e); } });
    }

    public void stop() {
        synchronized (AdsService.class) { RUNNING.remove(port, this); }
        server.stop(0);
    }

    void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add((path + " " + dec(body)).strip());
        Map<String, String> p = new HashMap<>();
        for (String kv : body.split("&")) { String[] a = kv.split("=", 2); p.put(dec(a[0]), a.length > 1 ? dec(a[1]) : ""); }
        if (path.startsWith("/icon/")) { reply(ex, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(1)))); return; }
        JSONObject d = new JSONObject(Files.readString(DIR.resolve("ads.json")));
        String out;
        switch (path) {
            case "/display_ads":
                JSONArray places = d.getJSONArray("places");
                for (int i = 0; i < places.length(); i++) {
                    JSONArray ads = places.getJSONObject(i).getJSONArray("ads");
                    for (int j = 0; j < ads.length(); j++) ads.getJSONObject(j).put("icon", "http://127.0.0.1:" + port + ads.getJSONObject(j).getString("icon"));
                }
                out = new JSONObject().put("places", places).toString().replace("\\/", "/"); break;
            case "/download_app": reply(ex, 200, "text/plain", d.getString("download_app").getBytes(StandardCharsets.UTF_8)); return;
            case "/check_version_code":
                int sent; try { sent = Integer.parseInt(p.getOrDefault("version_code", "").trim()); } catch (NumberFormatException e) { sent = 0; }
                out = "{\"flag\":" + (d.getInt("version_code") > sent) + "}"; break;
            case "/track_install": out = "{\"status\":true}"; break;
            default: reply(ex, 404, "text/plain", "not found".getBytes()); return;
        }
        reply(ex, 200, "application/json", out.getBytes(StandardCharsets.UTF_8));
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void reply(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("AdsService on http://127.0.0.1:" + port + "/");
    }
}
