/*
 * CmsStubServer: a stand-in for the CMS API server that CTMediaCloudRequest talks to, written for this project.
 * Answers /api/ from stubs/data/*.json (paging computed), keeps submitted tips in memory, serves files/.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmsStubServer {
    private final HttpServer server;
    private final Path dataDir;
    private List<JsonObject> tips;

    private CmsStubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
        server.start();
    }

    public static CmsStubServer start(int port, Path dataDir) {
        try {
            return new CmsStubServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Drops submitted tips. */
    public synchronized void reset() {
        tips = new ArrayList<>();
        load("broke_items.json").getAsJsonArray().forEach(e -> tips.add(e.getAsJsonObject()));
    }

    private JsonElement load(String name) {
        try {
            return JsonParser.parseString(Files.readString(dataDir.resolve(name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> q = params(ex.getRequestURI().getRawQuery());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        JsonObject out = new JsonObject();
        synchronized (this) {
            JsonElement data = null;
            switch (path) {
                case "broke/setting": data = load("broke_setting.json"); break;
                case "broke/menu": data = load("broke_menu.json"); break;
                case "broke/list": data = page(brokeList(q), q, "list", base); break;
                case "broke/add":
                    Map<String, String> form = params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    if (form.getOrDefault("title", "").trim().isEmpty() || form.getOrDefault("content", "").trim().isEmpty()) {
                        out.addProperty("message", "标题和内容不能为空");
                    } else {
                        data = addTip(form);
                    }
                    break;
                case "tv/list": data = wrap(page(array(load("tv.json"), q.get("type")), q, "lists", base)); break;
                case "tv/demand": data = page(array(load("demand.json"), "1".equals(q.get("tv")) ? "tv" : "radio"), q, "list", base); break;
                case "collect/list":
                    JsonElement member = load("collects.json").getAsJsonObject().get(q.get("memberid"));
                    data = wrap(page(array(member, "2".equals(q.get("type")) ? "video" : "content"), q, "lists", base));
                    break;
                case "comment/list": data = page(array(load("comments.json"), q.get("contentid")), q, "list", base); break;
                default: out.addProperty("message", "接口不存在：" + path);
            }
            out.addProperty("state", data != null);
            out.add("data", data);
        }
        byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Tips of one menu ("-1" or none: every menu), only the member's own with mine=1; latest first. */
    private List<JsonElement> brokeList(Map<String, String> q) {
        String menuId = q.get("menuid");
        boolean mine = "1".equals(q.get("mine"));
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject t : tips) {
            if ((menuId == null || "-1".equals(menuId) || menuId.equals(t.get("brand_id").getAsString()))
                    && (!mine || t.get("memberid").getAsString().equals(q.get("memberid")))) {
                list.add(t);
            }
        }
        return list;
    }

    private JsonObject addTip(Map<String, String> form) {
        JsonObject tip = new JsonObject();
        tip.addProperty("reportid", String.valueOf(tips.size() + 1));
        tip.addProperty("brand_id", form.get("menuid"));
        tip.addProperty("title", form.get("title"));
        tip.addProperty("content", form.get("content"));
        tip.addProperty("memberid", form.get("memberid"));
        tip.addProperty("nickname", "网友" + form.get("memberid"));
        tip.addProperty("created", System.currentTimeMillis() / 1000);
        tip.addProperty("status", 0);
        tips.add(0, tip);
        return tip;
    }

    /** The page asked for by page/pagesize: {key: [...], total, nextpage}. */
    private static JsonObject page(List<JsonElement> all, Map<String, String> q, String key, String base) {
        int size = Integer.parseInt(q.getOrDefault("pagesize", "20"));
        int from = Math.min(all.size(), (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * size);
        int to = Math.min(all.size(), from + size);
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(from, to)) {
            items.add(absolute(e.getAsJsonObject(), base));
        }
        JsonObject o = new JsonObject();
        o.add(key, items);
        o.addProperty("total", all.size());
        o.addProperty("nextpage", to < all.size());
        return o;
    }

    private static JsonObject wrap(JsonObject list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The array under key in o, or none. */
    private static List<JsonElement> array(JsonElement o, String key) {
        List<JsonElement> list = new ArrayList<>();
        if (o != null && key != null && o.getAsJsonObject().has(key)) {
            o.getAsJsonObject().getAsJsonArray(key).forEach(list::add);
        }
        return list;
    }

    /** A copy of the item with its relative image path made absolute on this server. */
    private static JsonObject absolute(JsonObject item, String base) {
        JsonObject copy = item.deepCopy();
        for (String k : new String[] {"thumb", "channelIcon"}) {
            if (copy.has(k)) {
                copy.addProperty(k, base + copy.get(k).getAsString());
            }
        }
        return copy;
    }

    private void handleFile(HttpExchange ex) throws IOException {
        Path file = dataDir.resolve("files").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
        if (Files.isRegularFile(file)) {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, Files.size(file));
            Files.copy(file, ex.getResponseBody());
        } else {
            ex.sendResponseHeaders(404, -1);
        }
        ex.close();
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    public static void main(String[] args) throws InterruptedException {
        start(8766, Paths.get("stubs/data"));
        System.out.println("CMS stand-in server: http://127.0.0.1:8766/api/");
        Thread.currentThread().join();
    }
}
