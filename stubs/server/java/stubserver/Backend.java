// Stand-in for the app's backend: a small in-memory HTTP server speaking the app's envelope.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    public interface Handler {
        JsonObject handle(JsonObject body) throws Exception;
    }

    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /** Folder holding data/ and files/; relative to the working directory unless set. */
    static final File ROOT = new File(System.getProperty("stubserver.root", "stubs/server"));

    private final HttpServer server;
    private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Long> counters = new HashMap<String, Long>();
    private final File uploads;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        uploads = Files.createTempDirectory("stubserver-uploads").toFile();
        seed();
        AccountApi.register(this);
        HomeApi.register(this);
        DoubleListApi.register(this);
        DynamicApi.register(this);
        ReservationApi.register(this);
        SchoolApi.register(this);
        server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    dispatch(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
    }

    public static Backend start(int port) throws IOException {
        Backend b = new Backend(port);
        b.server.start();
        return b;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String host() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(b.host());
    }

    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<JsonObject>();
            tables.put(name, rows);
        }
        return rows;
    }

    public void route(String path, Handler h) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, h);
    }

    public Handler handler(String path) {
        return routes.get(path.startsWith("/") ? path.substring(1) : path);
    }

    public static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int pageNo = num(body, "pageNo", 1);
        int pageSize = num(body, "pageSize", 10);
        JsonArray records = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < rows.size() && i < pageNo * pageSize; i++) {
            records.add(rows.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", String.valueOf(rows.size()));
        o.add("records", records);
        return o;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public synchronized String nextId(String table) {
        long n = counters.containsKey(table) ? counters.get(table) : 0;
        for (JsonObject row : table(table)) {
            try {
                n = Math.max(n, Long.parseLong(str(row, "id")));
            } catch (NumberFormatException e) {
                // non-numeric ids do not take part
            }
        }
        counters.put(table, n + 1);
        return String.valueOf(n + 1);
    }

    static int num(JsonObject o, String key, int def) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** First row of a table whose key equals value, or null. */
    public JsonObject find(String table, String key, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    // Every data/*.json is {"table":[rows],...}; rows are appended, "{host}" in strings becomes host().
    private void seed() throws IOException {
        File[] files = new File(ROOT, "data").listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File f : files) {
            if (!f.getName().endsWith(".json")) {
                continue;
            }
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> t : all.entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    table(t.getKey()).add(withHost(row).getAsJsonObject());
                }
            }
        }
    }

    private JsonElement withHost(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), withHost(en.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(withHost(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("{host}")) {
            return new JsonPrimitive(e.getAsString().replace("{host}", host()));
        }
        return e;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        if (path.startsWith("files/")) {
            String name = path.substring("files/".length());
            File f = new File(uploads, name);
            if (!f.isFile()) {
                f = new File(new File(ROOT, "files"), name);
            }
            if (name.contains("..") || !f.isFile()) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, contentType(name), Files.readAllBytes(f.toPath()));
            }
            return;
        }
        if (path.startsWith("page/")) {
            String[] parts = path.split("/");
            String html;
            synchronized (this) {
                html = parts.length == 3 ? renderPage(parts[1], parts[2], query(ex)) : null;
            }
            if (html == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
            return;
        }
        byte[] raw = readAll(ex.getRequestBody());
        JsonObject reply = new JsonObject();
        if (path.equals("articleContent/postAttachment")) {
            reply.addProperty("status", "1");
            reply.addProperty("msg", "上传成功");
            reply.add("urls", saveUploads(ex.getRequestHeaders().getFirst("Content-Type"), raw));
            sendJson(ex, 200, reply);
            return;
        }
        Handler h = routes.get(path);
        if (h == null) {
            reply.addProperty("status", "0");
            reply.addProperty("msg", "接口不存在");
            reply.add("json", new JsonObject());
            sendJson(ex, 404, reply);
            return;
        }
        try {
            JsonObject body = parseBody(new String(raw, StandardCharsets.UTF_8));
            JsonObject json;
            synchronized (this) {
                json = h.handle(body);
            }
            reply.addProperty("status", "1");
            reply.addProperty("msg", "成功");
            reply.add("json", json == null ? new JsonObject() : json);
        } catch (Refused r) {
            reply.addProperty("status", "0");
            reply.addProperty("msg", r.getMessage());
            reply.add("json", new JsonObject());
        } catch (Exception e) {
            e.printStackTrace();
            reply.addProperty("status", "0");
            reply.addProperty("msg", "服务器异常");
            reply.add("json", new JsonObject());
        }
        sendJson(ex, 200, reply);
    }

    // Envelope {"token":"","body":"<JSON text>"}; the inner body may also come as an object.
    private static JsonObject parseBody(String text) {
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement inner = JsonParser.parseString(text).getAsJsonObject().get("body");
        if (inner == null || inner.isJsonNull()) {
            return new JsonObject();
        }
        if (inner.isJsonObject()) {
            return inner.getAsJsonObject();
        }
        String s = inner.getAsString();
        return s.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
    }

    // Keeps every file part of a multipart/form-data body; answers the URLs to fetch them.
    private synchronized JsonArray saveUploads(String contentType, byte[] raw) throws IOException {
        JsonArray urls = new JsonArray();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return urls;
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(raw, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                int fn = head.indexOf("filename=\"");
                if (fn >= 0) {
                    String original = head.substring(fn + 10, head.indexOf('"', fn + 10));
                    int dot = original.lastIndexOf('.');
                    String id = nextId("attachments");
                    String name = "upload" + id + (dot >= 0 ? original.substring(dot) : "");
                    int end = next - 2; // the CRLF before the delimiter
                    Files.write(new File(uploads, name).toPath(), Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, end)));
                    JsonObject row = new JsonObject();
                    row.addProperty("id", id);
                    row.addProperty("name", name);
                    row.addProperty("original", original);
                    table("attachments").add(row);
                    urls.add(host() + "files/" + name);
                }
            }
            pos = next;
        }
        return urls;
    }

    // A small HTML page for any row of a table (title, picture, summary, content); articles get a like link.
    private String renderPage(String table, String id, Map<String, String> query) {
        JsonObject row = find(table, "id", id);
        if (row == null) {
            return null;
        }
        String userId = query.containsKey("userId") ? query.get("userId") : "";
        if ("articles".equals(table) && query.containsKey("like")) {
            try {
                HomeApi.like(this, userId, id);
            } catch (Refused r) {
                // already liked: the page just shows the counts again
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(esc(str(row, "title"))).append("</title></head><body><h3>").append(esc(str(row, "title"))).append("</h3>");
        if (!str(row, "thumbImg").isEmpty()) {
            sb.append("<img src=\"").append(esc(str(row, "thumbImg"))).append("\" width=\"100%\">");
        }
        for (String key : new String[]{"summary", "content", "address"}) {
            if (!str(row, key).isEmpty()) {
                sb.append("<p>").append(esc(str(row, key))).append("</p>");
            }
        }
        if ("articles".equals(table)) {
            sb.append("<p>阅读 ").append(esc(str(row, "readNo"))).append(" · 点赞 ").append(esc(str(row, "likeNo"))).append("</p>")
                    .append("<p><a href=\"").append(host()).append("page/articles/").append(esc(id)).append("?userId=")
                    .append(esc(userId)).append("&amp;like=1\">点赞</a></p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static Map<String, String> query(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html;charset=utf-8";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject reply) throws IOException {
        send(ex, code, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
        }
    }
}
