// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory data of one server. Records are plain JSON objects with the seed's field names
 * (users keep their password; topics keep praisedBy and discuss; courses keep tags, catalog and
 * related). Read it from tests through StubServer.state(), while no call is running.
 */
public final class State {
    public final JSONArray labels;
    public final List<JSONObject> users, courses, news, topics, messages;
    public final List<JSONObject> feedback = new ArrayList<>(), reports = new ArrayList<>();
    /** token -> openId; mobile#type -> SMS code; mobile -> last SMS code; verifyCode -> mobile#type */
    public final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>(),
            lastSms = new HashMap<>(), verifyCodes = new HashMap<>();
    private long seq = 10000;

    State(JSONObject seed) {
        labels = seed.getJSONArray("labels");
        users = list(seed, "users");
        courses = list(seed, "courses");
        news = list(seed, "news");
        topics = list(seed, "topics");
        messages = list(seed, "messages");
    }

    static State fromSeed() throws IOException {
        String text;
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/server/stubserver/seed.json"));
        }
        return new State(JSON.parseObject(text));
    }

    private static List<JSONObject> list(JSONObject seed, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray(key)) out.add((JSONObject) o);
        return out;
    }

    long nextId() {
        return ++seq;
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // ---- users and tokens

    public JSONObject user(String openId) {
        for (JSONObject u : users) if (u.getString("openId").equals(openId)) return u;
        return null;
    }

    public JSONObject userByMobile(String mobile) {
        for (JSONObject u : users) if (u.getString("mobile").equals(mobile)) return u;
        return null;
    }

    JSONObject userByToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    /** Issues a new token for the user (as login does); tests may use it to skip the login call. */
    public String issueToken(String openId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openId);
        return token;
    }

    JSONObject addUser(String mobile, String password) {
        JSONObject u = new JSONObject();
        u.put("openId", "u" + nextId());
        u.put("mobile", mobile);
        u.put("password", password);
        for (String k : new String[]{"name", "nick", "sex", "birth", "head", "post"}) u.put(k, "");
        u.put("isAuthed", 0);
        users.add(u);
        return u;
    }

    /** The user as the app's UserInfo reads it (no password). */
    static JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : new String[]{"openId", "mobile", "name", "nick", "sex", "birth", "head", "post", "isAuthed"}) {
            v.put(k, u.get(k));
        }
        return v;
    }

    /** What login, register and reset answer: the user plus a fresh token. */
    public JSONObject session(JSONObject u) {
        JSONObject v = userView(u);
        v.put("token", issueToken(u.getString("openId")));
        return v;
    }

    /** The name shown on topics and comments: the nick, else the masked mobile (138****0001). */
    String displayName(String openId) {
        JSONObject u = user(openId);
        if (u == null) return "";
        if (!u.getString("nick").isEmpty()) return u.getString("nick");
        String m = u.getString("mobile");
        return m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : m;
    }

    String head(String openId) {
        JSONObject u = user(openId);
        return u == null ? "" : u.getString("head");
    }

    private static final Pattern FILE_INFO = Pattern.compile("(.+)_(\\d+)_(\\d+)_(\\d+)");

    /** Image URLs carry ?w=&h=&s= (the app parses them); an upload's "fileId_w_h_KB" becomes one. */
    static String imageUrl(String s) {
        if (s == null || s.isEmpty() || s.startsWith("http")) return s == null ? "" : s;
        Matcher m = FILE_INFO.matcher(s);
        if (m.matches()) {
            return "http://img.backend.example/" + m.group(1) + ".jpg?w=" + m.group(2) + "&h=" + m.group(3) + "&s=" + m.group(4);
        }
        return "http://img.backend.example/" + s + "?w=300&h=300&s=0";
    }

    // ---- lookups

    JSONObject course(String openId) {
        for (JSONObject c : courses) if (c.getString("openId").equals(openId)) return c;
        return null;
    }

    JSONObject newsItem(long id) {
        for (JSONObject n : news) if (n.getLongValue("id") == id) return n;
        return null;
    }

    JSONObject topic(long id) {
        for (JSONObject t : topics) if (t.getLongValue("id") == id) return t;
        return null;
    }

    /** Topics (comments) on a course (type 2) or a news item (type 3). */
    int commentCount(int type, String refOpenId) {
        int n = 0;
        for (JSONObject t : topics) {
            if (t.getIntValue("type") == type && refOpenId.equals(t.getString("refOpenId"))) n++;
        }
        return n;
    }

    int unread(String openId) {
        int n = 0;
        for (JSONObject m : messages) {
            if (m.getString("userOpenId").equals(openId) && !m.getBooleanValue("readed")) n++;
        }
        return n;
    }

    void addMessage(String to, String type, String refId, String title, String content) {
        JSONObject m = new JSONObject();
        m.put("id", nextId());
        m.put("userOpenId", to);
        m.put("type", type);
        m.put("refId", refId);
        m.put("url", "");
        m.put("title", title);
        m.put("content", content);
        m.put("time", now());
        m.put("readed", false);
        messages.add(m);
    }

    // ---- likes

    static JSONArray praisedBy(JSONObject o) {
        JSONArray a = o.getJSONArray("praisedBy");
        if (a == null) o.put("praisedBy", a = new JSONArray());
        return a;
    }

    static boolean praised(JSONObject o, JSONObject viewer) {
        return viewer != null && praisedBy(o).contains(viewer.getString("openId"));
    }

    static int praiseNum(JSONObject o) {
        return praisedBy(o).size();
    }
}
