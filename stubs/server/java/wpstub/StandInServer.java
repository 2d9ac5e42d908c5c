package wpstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the site's server (the WordPress site the app reads): a small HTTP server on
 * 127.0.0.1 that answers every request the app sends, base + "?marker[&in=JSON]", computed from
 * its own data files in stubs/server/data (read relative to the working directory, the project
 * root). It also serves the pictures its data names (made at request time, /img/NAME.png) and
 * one HTML page (/page.html). "{base}" in the data stands for this server's own address. New
 * comments are kept in memory; settings change only through {@link #setSetting}.
 */
public class StandInServer {

    private static final String DATA_DIR = "stubs/server/data";

    private final HttpServer http;
    private final ExecutorService pool;
    private final JSONObject settings;
    private final JSONArray cats;
    private final JSONArray appPosts;
    private final List<JSONObject> posts = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final String page;
    private final long catsTime;
    private final long appPostsTime;
    private long settingsTime;
    /** Markers ("setting", "cats", ...) answered with status 500, as a failing site does. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();

    private StandInServer() throws IOException, JSONException {
        settings = new JSONObject(read("settings.json"));
        cats = new JSONObject(read("cats.json")).getJSONArray("cats");
        appPosts = new JSONObject(read("appost.json")).getJSONArray("appost");
        JSONArray p = new JSONObject(read("posts.json")).getJSONArray("posts");
        for (int i = 0; i < p.length(); i++) {
            posts.add(p.getJSONObject(i));
        }
        // newest first, as the site lists them
        posts.sort((a, b) -> b.optString("Post_date").compareTo(a.optString("Post_date")));
        JSONArray c = new JSONObject(read("comments.json")).getJSONArray("comments");
        for (int i = 0; i < c.length(); i++) {
            comments.add(c.getJSONObject(i));
        }
        page = read("page.html");
        // change times (seconds) of the three data sets ?check reports: their files' times
        long postsTime = changeTime("posts.json");
        catsTime = Math.max(changeTime("cats.json"), postsTime);
        appPostsTime = Math.max(changeTime("appost.json"), postsTime);
        settingsTime = changeTime("settings.json");

        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /**
     * Starts a server on a free 127.0.0.1 port.
     */
    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad data in " + DATA_DIR, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /**
     * "http://127.0.0.1:PORT/"
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Changes (or adds) one setting of the settings answer and makes ?check report a newer
     * settings time, as the site does when its admin saves a setting.
     */
    public synchronized void setSetting(String name, String value) {
        try {
            settings.getJSONObject("app_set").put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        settingsTime = Math.max(settingsTime + 1, System.currentTimeMillis() / 1000);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", png(name));
            } else if (path.equals("/page.html")) {
                send(ex, 200, "text/html; charset=utf-8", withBase(page).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/") && query != null) {
                String body = answer(query);
                if (body == null) {
                    send(ex, 404, "text/plain", "unknown request".getBytes(StandardCharsets.US_ASCII));
                } else {
                    send(ex, 200, "application/json", ascii(withBase(body)).getBytes(StandardCharsets.US_ASCII));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /**
     * The answer to "?marker&in=...", or null for an unknown marker. The marker is the first
     * query key; a body that is not JSON gets "0".
     */
    private synchronized String answer(String query) throws JSONException {
        int amp = query.indexOf('&');
        String marker = amp < 0 ? query : query.substring(0, amp);
        if (failing.contains(marker)) {
            throw new IllegalStateException("failing " + marker);
        }
        JSONObject in;
        try {
            in = input(query);
        } catch (JSONException e) {
            return "0";
        }
        switch (marker) {
            case "check":
                return new JSONObject().put("hrt_lastmf_cat", catsTime)
                        .put("hrt_lastmf_appsetting", settingsTime)
                        .put("hrt_lastmf_appost", appPostsTime).toString();
            case "setting":
                return settingsAnswer().toString();
            case "cats":
                return categoriesAnswer().toString();
            case "appost":
                return appPostsAnswer().toString();
            case "gpost":
                return postPage(posts, in).toString();
            case "gpostcat":
                return postPage(postsOfCategory(in.optString("Cat").trim()), in).toString();
            case "search":
                return postList(search(in.optString("search"))).toString();
            case "apost":
                JSONArray one = new JSONArray();
                JSONObject post = findPost(in.optInt("post_id", -1));
                if (post != null) {
                    one.put(postJson(post));
                }
                return new JSONObject().put("post", one).toString();
            case "gcomments":
                return commentPage(in).toString();
            case "scomments":
                return new JSONObject().put("result", addComment(in) ? "1" : "0").toString();
            default:
                return null;
        }
    }

    /**
     * The JSON after "in=", up to the next '&' as the site reads a parameter. ?check's URL holds
     * "check&in=?check&in={...}": the JSON is the first "in=" whose value starts with a brace (the
     * app sends it as %7B).
     */
    private static JSONObject input(String query) throws JSONException {
        int i = query.indexOf("in=%7B");
        if (i < 0) {
            i = query.indexOf("in={");
        }
        if (i < 0) {
            return new JSONObject();
        }
        int end = query.indexOf('&', i);
        return new JSONObject(decode(query.substring(i + 3, end < 0 ? query.length() : end)));
    }

    /**
     * Percent-decodes as UTF-8, '+' as a space as the site does. A '%' without two hex digits stays
     * as it is.
     */
    private static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (ch == '+') {
                bytes.write(' ');
            } else {
                byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
                bytes.write(b, 0, b.length);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private JSONObject settingsAnswer() throws JSONException {
        JSONArray appSet = new JSONArray();
        JSONObject values = settings.getJSONObject("app_set");
        for (Iterator<String> names = values.keys(); names.hasNext(); ) {
            String name = names.next();
            appSet.put(new JSONObject().put("name", name).put("value", values.getString(name)));
        }
        // a banner section's value is JSON text
        JSONArray pages = new JSONArray(settings.getJSONArray("wp2app_mainpage").toString());
        for (int i = 0; i < pages.length(); i++) {
            JSONObject item = pages.getJSONObject(i);
            item.put("value", item.get("value").toString());
        }
        return new JSONObject().put("app_set", appSet)
                .put("wp2app_mainpage", pages)
                .put("wp2app_slider", settings.getJSONArray("wp2app_slider"));
    }

    private JSONObject categoriesAnswer() throws JSONException {
        JSONArray answer = new JSONArray();
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = new JSONObject(cats.getJSONObject(i).toString());
            cat.put("count", postsOfCategory(cat.getString("term_id")).size());
            answer.put(cat);
        }
        return new JSONObject().put("cats", answer);
    }

    /**
     * Menu items; an item that names a post gets the post's fields.
     */
    private JSONObject appPostsAnswer() throws JSONException {
        JSONArray answer = new JSONArray();
        for (int i = 0; i < appPosts.length(); i++) {
            JSONObject item = new JSONObject(appPosts.getJSONObject(i).toString());
            JSONObject post = findPost(item.getInt("post_id"));
            if (post != null) {
                JSONObject p = postJson(post);
                for (String key : new String[]{"Post_author", "Post_date", "Post_content", "Post_title",
                        "Comment_count", "Comment_status", "Post_pic"}) {
                    item.put(key, p.get(key));
                }
            }
            answer.put(item);
        }
        return new JSONObject().put("appost", answer);
    }

    /**
     * Count posts from offset LastCount.
     */
    private JSONObject postPage(List<JSONObject> list, JSONObject in) throws JSONException {
        int from = Math.max(0, in.optInt("LastCount", 0));
        int to = Math.min(list.size(), from + Math.max(0, in.optInt("Count", 10)));
        return postList(from < to ? list.subList(from, to) : new ArrayList<>());
    }

    private JSONObject postList(List<JSONObject> list) throws JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject post : list) {
            answer.put(postJson(post));
        }
        return new JSONObject().put("posts", answer);
    }

    private JSONObject postJson(JSONObject post) throws JSONException {
        int id = post.getInt("id");
        JSONArray fields = post.optJSONArray("Custom_fields");
        return new JSONObject().put("id", id)
                .put("Post_author", post.getString("Post_author"))
                .put("Post_date", post.getString("Post_date"))
                .put("Post_content", post.getString("Post_content"))
                .put("Post_title", post.getString("Post_title"))
                .put("Comment_count", commentsOf(id).size())
                .put("Comment_status", post.getString("Comment_status"))
                .put("Post_pic", post.getString("Post_pic"))
                .put("cat", post.getString("cat"))
                .put("Post_link", "{base}page.html?p=" + id)
                .put("Custom_fields", fields == null ? "[]" : fields.toString());
    }

    private JSONObject findPost(int id) {
        for (JSONObject post : posts) {
            if (post.optInt("id") == id) {
                return post;
            }
        }
        return null;
    }

    /**
     * Posts whose categories ("cat", ids separated by commas) hold the given id.
     */
    private List<JSONObject> postsOfCategory(String catId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject post : posts) {
            for (String id : post.optString("cat").split(",")) {
                if (id.trim().equals(catId)) {
                    list.add(post);
                    break;
                }
            }
        }
        return list;
    }

    /**
     * Posts whose title or text (the content without tags) holds the words, ignoring case.
     */
    private List<JSONObject> search(String words) {
        List<JSONObject> list = new ArrayList<>();
        String q = words.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return list;
        }
        for (JSONObject post : posts) {
            String text = post.optString("Post_title") + " "
                    + post.optString("Post_content").replaceAll("<[^>]*>", " ");
            if (text.toLowerCase(Locale.ROOT).contains(q)) {
                list.add(post);
            }
        }
        return list;
    }

    private List<JSONObject> commentsOf(int postId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : comments) {
            if (comment.optInt("post_id") == postId) {
                list.add(comment);
            }
        }
        return list;
    }

    /**
     * A post's comments, oldest first, Count from offset LastCount.
     */
    private JSONObject commentPage(JSONObject in) throws JSONException {
        List<JSONObject> list = commentsOf(in.optInt("Post_id", -1));
        int from = Math.max(0, in.optInt("LastCount", 0));
        int to = Math.min(list.size(), from + Math.max(0, in.optInt("Count", 10)));
        JSONArray answer = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject c = list.get(i);
            answer.put(new JSONObject().put("Comment_id", String.valueOf(c.getInt("Comment_id")))
                    .put("Comment_author", c.getString("Comment_author"))
                    .put("Comment_date", c.getString("Comment_date"))
                    .put("Comment_content", c.getString("Comment_content"))
                    .put("Comment_parent", String.valueOf(c.getInt("Comment_parent"))));
        }
        return new JSONObject().put("comments", answer);
    }

    /**
     * Stores a new comment; false (nothing stored) for an unknown post or an empty author or text.
     */
    private boolean addComment(JSONObject in) throws JSONException {
        int postId = in.optInt("comment_post_id", -1);
        String author = in.optString("comment_author");
        String text = in.optString("comment_content");
        if (findPost(postId) == null || author.trim().isEmpty() || text.trim().isEmpty()) {
            return false;
        }
        int id = 0;
        for (JSONObject c : comments) {
            id = Math.max(id, c.getInt("Comment_id"));
        }
        comments.add(new JSONObject().put("Comment_id", id + 1).put("post_id", postId)
                .put("Comment_author", author)
                .put("Comment_author_email", in.optString("comment_author_email"))
                .put("Comment_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()))
                .put("Comment_content", text)
                .put("Comment_parent", in.optInt("comment_parent", 0)));
        return true;
    }

    private String withBase(String text) {
        return text.replace("{base}", baseUrl());
    }

    /**
     * JSON text with every non-ASCII character written as a \\u escape (they occur only inside
     * strings), so the answer reads the same whatever charset the client decodes it with.
     */
    private static String ascii(String json) {
        StringBuilder out = new StringBuilder(json.length());
        for (char ch : json.toCharArray()) {
            if (ch < 128) {
                out.append(ch);
            } else {
                out.append(String.format("\\u%04x", (int) ch));
            }
        }
        return out.toString();
    }

    /**
     * A picture for a name: a diagonal shade of a colour taken from the name. Its size follows the
     * name's first word: splash 540x960, icon 96x96, tile 300x300, any other 480x270.
     */
    static byte[] png(String name) throws IOException {
        int w = 480, h = 270;
        if (name.startsWith("splash")) {
            w = 540;
            h = 960;
        } else if (name.startsWith("icon")) {
            w = 96;
            h = 96;
        } else if (name.startsWith("tile")) {
            w = 300;
            h = 300;
        }
        int hash = name.hashCode() * 0x9E3779B1;
        int r = 40 + (hash >>> 24) % 120, g = 40 + (hash >>> 16 & 0xff) % 120, b = 40 + (hash >>> 8 & 0xff) % 120;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + w * 3];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int light = (x + y) * 90 / (w + h);
                    row[1 + x * 3] = (byte) (r + light);
                    row[2 + x * 3] = (byte) (g + light);
                    row[3 + x * 3] = (byte) (b + light);
                }
                z.write(row);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(header);
        d.writeInt(w);
        d.writeInt(h);
        d.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DATA_DIR, name).toPath()), StandardCharsets.UTF_8);
    }

    private static long changeTime(String name) {
        return new File(DATA_DIR, name).lastModified() / 1000;
    }
}
