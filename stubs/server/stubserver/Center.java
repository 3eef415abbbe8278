// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

/** The user's info (QR code), feedback, messages and the upload signature. */
final class Center {

    /**
     * Needs a login; msgNum comes from State.unread for the caller's openId, and the QR code link
     * ends in that openId.
     */
    static Object info(Call c) {
        JSONObject u = c.me();
        JSONObject d = new JSONObject();
        d.put("openId", u.getString("openId"));
        d.put("qRCode", "http://api.backend.example/card/" + u.getString("openId"));
        d.put("msgNum", c.st.unread(u.getString("openId")));
        return d;
    }

    static Object feedback(Call c) {
        JSONObject u = c.me();
        // Content is trimmed by Call.str, so whitespace-only advice is refused too.
        if (c.str("content").isEmpty()) throw Call.fail("Please write your advice first");
        JSONObject f = new JSONObject();
        f.put("id", c.st.nextId());
        f.put("userOpenId", u.getString("openId"));
        f.put("content", c.str("content"));
        f.put("time", State.now());
        c.st.feedback.add(f);
        JSONObject d = new JSONObject();
        // Only the new id goes back; the stored record keeps the author and the time.
        d.put("id", f.get("id"));
        return d;
    }

    /** The caller's messages, newest first: {list:[MessageItem], pages}. */
    static Object messages(Call c) {
        String me = c.me().getString("openId");
        // Both values are clamped to at least 1, so 0 or a negative number acts as page 1 or size
        // 1.
        int pageNum = Math.max(1, c.num("pageNum", 1));
        int pageSize = Math.max(1, c.num("pageSize", 10));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : c.st.messages) if (m.getString("userOpenId").equals(me)) mine.add(m);
        // Sorted by id, highest first.
        mine.sort((a, b) -> Long.compare(b.getLongValue("id"), a.getLongValue("id")));
        JSONArray list = new JSONArray();
        // Slice of the sorted list: with 25 messages and pageSize 10, page 2 covers indexes 10–19,
        // page 3 covers 20–24, and page 4 starts at 30, past the end, so its list is empty.
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            JSONObject m = mine.get(i);
            JSONObject v = new JSONObject();
            // Copies only these fields, so userOpenId stays out of the reply.
            for (String k : new String[]{"id", "type", "refId", "url", "title", "content", "time", "readed"}) {
                v.put(k, m.get(k));
            }
            list.add(v);
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        // Ceiling division: 25 messages at size 10 give (25+9)/10 = 3 pages; no messages give 0.
        d.put("pages", (mine.size() + pageSize - 1) / pageSize);
        return d;
    }

    static Object read(Call c) {
        String me = c.me().getString("openId");
        long id = c.lng("id", 0);
        for (JSONObject m : c.st.messages) {
            // A message owned by another user is treated as missing, so the call ends in "No such
            // message".
            if (m.getLongValue("id") == id && m.getString("userOpenId").equals(me)) {
                m.put("readed", true);
                JSONObject d = new JSONObject();
                d.put("id", id);
                d.put("readed", true);
                return d;
            }
        }
        throw Call.fail("No such message");
    }

    /** data is the signature string the uploader passes on. */
    static Object uploadSign(Call c) {
        String me = c.me().getString("openId");
        String bucket = c.str("bucket");
        if (bucket.isEmpty()) throw Call.fail("No bucket given");
        // Expiry is one hour ahead, in Unix seconds.
        long expires = System.currentTimeMillis() / 1000 + 3600;
        String plain = "a=stub&b=" + bucket + "&u=" + me + "&e=" + expires + "&r=" + UUID.randomUUID();
        // The answer is the Base64 of the plain key=value text (bucket, caller, expiry and a
        // random UUID); no key or hash is involved.
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }
}
