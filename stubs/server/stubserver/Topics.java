// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics and comments, likes and reports. A topic's type: 0 topic, 1 question (both in the feed),
 * 2 comment on a course (refOpenId = course openId), 3 comment on a news item (refOpenId = news id).
 */
final class Topics {

    /**
     * TopicMainList {list:[TopicMain], nextId}, newest first. With an openId: type 2 lists the
     * course's comments, types 3 and 4 the news item's comments (the news page lists with 4 and
     * posts with 3). Without an openId: the feed (types 0 and 1).
     */
    static Object list(Call c) {
        int type = c.num("type", 3);
        String openId = c.str("openId");
        int pageSize = Math.max(1, c.num("pageSize", 20));
        long nextId = c.lng("nextId", 0);
        JSONArray list = new JSONArray();
        long last = -1;
        boolean more = false;
        for (int i = c.st.topics.size() - 1; i >= 0; i--) {
            JSONObject t = c.st.topics.get(i);
            int tt = t.getIntValue("type");
            boolean wanted = openId.isEmpty() ? tt == 0 || tt == 1
                    : openId.equals(t.getString("refOpenId")) && (tt == type || tt == 3 && type == 4);
            if (!wanted || nextId > 0 && t.getLongValue("id") >= nextId) continue;
            if (list.size() == pageSize) {
                more = true;
                break;
            }
            list.add(view(c, t, 5));
            last = t.getLongValue("id");
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        d.put("nextId", more ? last : -1);
        return d;
    }

    static Object add(Call c) {
        JSONObject u = c.me();
        int type = c.num("type", 0);
        JSONArray imgs = new JSONArray();
        for (Object o : c.arr("imgs")) imgs.add(State.imageUrl(String.valueOf(o)));
        if (c.str("content").isEmpty() && imgs.isEmpty()) throw Call.fail("Please write something first");
        String ref = c.str("openId");
        if (type == 2 && c.st.course(ref) == null) throw Call.fail("This course does not exist");
        if (type == 3 && c.st.newsItem(c.lng("openId", 0)) == null) throw Call.fail("This article does not exist");
        JSONObject t = new JSONObject();
        t.put("id", c.st.nextId());
        t.put("type", type);
        if (type == 2 || type == 3) t.put("refOpenId", ref);
        t.put("userOpenId", u.getString("openId"));
        t.put("content", c.str("content"));
        t.put("label", type == 1 ? "#Question#" : "");
        t.put("imgs", imgs);
        t.put("isOpen", c.num("isOpen", 0));
        t.put("time", State.now());
        t.put("praisedBy", new JSONArray());
        t.put("discuss", new JSONArray());
        c.st.topics.add(t);
        JSONObject d = new JSONObject();
        d.put("id", t.get("id"));
        return d;
    }

    /** A comment on a topic, optionally a reply to toUserOpenId; data.id is the new comment's id. */
    static Object addDiscuss(Call c) {
        JSONObject u = c.me();
        JSONObject t = topic(c, "topicId");
        if (c.str("content").isEmpty()) throw Call.fail("Please write something first");
        String me = u.getString("openId"), to = c.str("toUserOpenId");
        JSONObject d = new JSONObject();
        d.put("id", c.st.nextId());
        d.put("userOpenId", me);
        if (!to.isEmpty()) d.put("toUserOpenId", to);
        if (!c.str("toName").isEmpty()) d.put("toName", c.str("toName"));
        d.put("content", c.str("content"));
        d.put("time", State.now());
        t.getJSONArray("discuss").add(d);
        String[] kinds = {"msg_sub_topic_dynamic", "msg_sub_topic_question", "msg_sub_topic_course", "msg_sub_topic_news"};
        String kind = kinds[Math.min(3, Math.max(0, t.getIntValue("type")))];
        String owner = t.getString("userOpenId"), topicId = t.getString("id");
        String text = c.st.displayName(me) + ": " + c.str("content");
        if (!owner.equals(me)) c.st.addMessage(owner, kind, topicId, "New comment on your topic", text);
        if (!to.isEmpty() && !to.equals(me) && !to.equals(owner)) c.st.addMessage(to, kind, topicId, "New reply to you", text);
        JSONObject r = new JSONObject();
        r.put("id", d.get("id"));
        r.put("topicId", t.get("id"));
        return r;
    }

    /** {discuss:[CommentModel], nextId}: the comments after nextId (a comment id), oldest first. */
    static Object listDiscuss(Call c) {
        JSONObject t = topic(c, "topicId");
        int pageSize = Math.max(1, c.num("pageSize", 10));
        long after = c.lng("nextId", 0);
        JSONArray list = new JSONArray();
        boolean more = false;
        for (Object o : t.getJSONArray("discuss")) {
            JSONObject d = (JSONObject) o;
            if (d.getLongValue("id") <= after) continue;
            if (list.size() == pageSize) {
                more = true;
                break;
            }
            list.add(comment(c, d));
        }
        JSONObject r = new JSONObject();
        r.put("discuss", list);
        r.put("nextId", more ? list.getJSONObject(list.size() - 1).getLongValue("id") : -1);
        return r;
    }

    /** CenterTopicList {list:[TopicModel{id,content,label,created,topicImg}], pages}: own feed topics. */
    static Object mine(Call c) {
        String me = c.me().getString("openId");
        int pageNum = Math.max(1, c.num("pageNum", 1));
        int pageSize = Math.max(1, c.num("pageSize", 15));
        List<JSONObject> mine = new ArrayList<>();
        for (int i = c.st.topics.size() - 1; i >= 0; i--) {
            JSONObject t = c.st.topics.get(i);
            if (t.getString("userOpenId").equals(me) && t.getIntValue("type") <= 1) mine.add(t);
        }
        JSONArray list = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            JSONObject t = mine.get(i), v = new JSONObject();
            v.put("id", t.get("id"));
            v.put("content", t.get("content"));
            v.put("label", t.get("label"));
            v.put("created", t.get("time"));
            v.put("topicImg", t.get("imgs"));
            list.add(v);
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        d.put("pages", (mine.size() + pageSize - 1) / pageSize);
        return d;
    }

    static Object get(Call c) {
        return view(c, topic(c, "id"), 10);
    }

    static Object delete(Call c) {
        JSONObject u = c.me();
        JSONObject t = topic(c, "id");
        if (!t.getString("userOpenId").equals(u.getString("openId"))) throw Call.fail("You can only delete your own topics");
        c.st.topics.remove(t);
        JSONObject d = new JSONObject();
        d.put("id", t.get("id"));
        return d;
    }

    /** Like or unlike (toggle): type 0 topic (id), 2 course (id = openId), 3 news (id). */
    static Object praise(Call c) {
        JSONObject u = c.me();
        int type = c.num("type", 0);
        JSONObject target = type == 0 ? c.st.topic(c.lng("id", 0))
                : type == 2 ? c.st.course(c.str("id"))
                : type == 3 ? c.st.newsItem(c.lng("id", 0)) : null;
        if (target == null) throw Call.fail("Nothing to like here");
        JSONArray by = State.praisedBy(target);
        String me = u.getString("openId");
        if (!by.remove(me)) by.add(me);
        JSONObject d = new JSONObject();
        d.put("praised", by.contains(me));
        d.put("praiseNum", by.size());
        return d;
    }

    /** Stores a report {type, refId | refOpenId, content}. */
    static Object report(Call c) {
        JSONObject u = c.me();
        JSONObject r = new JSONObject();
        r.put("id", c.st.nextId());
        r.put("userOpenId", u.getString("openId"));
        r.put("type", c.num("type", 0));
        for (String k : new String[]{"refId", "refOpenId", "content"}) {
            if (!c.str(k).isEmpty()) r.put(k, c.str(k));
        }
        r.put("time", State.now());
        c.st.reports.add(r);
        JSONObject d = new JSONObject();
        d.put("id", r.get("id"));
        return d;
    }

    private static JSONObject topic(Call c, String key) {
        JSONObject t = c.st.topic(c.lng(key, 0));
        if (t == null) throw Call.fail("This topic does not exist");
        return t;
    }

    /** TopicMain, with the first maxDiscuss comments embedded. */
    private static JSONObject view(Call c, JSONObject t, int maxDiscuss) {
        String owner = t.getString("userOpenId");
        JSONObject v = new JSONObject();
        for (String k : new String[]{"id", "type", "refOpenId", "userOpenId", "content", "label", "imgs", "isOpen", "time"}) {
            v.put(k, t.get(k));
        }
        v.put("name", c.st.displayName(owner));
        v.put("head", c.st.head(owner));
        v.put("praiseNum", State.praiseNum(t));
        v.put("praised", State.praised(t, c.user));
        v.put("isOwner", c.user != null && owner.equals(c.user.getString("openId")));
        JSONArray all = t.getJSONArray("discuss"), discuss = new JSONArray();
        for (int i = 0; i < Math.min(maxDiscuss, all.size()); i++) discuss.add(comment(c, all.getJSONObject(i)));
        v.put("discuss", discuss);
        v.put("discussNum", all.size());
        return v;
    }

    /** CommentModel: {id, name, userOpenId, toName, toUserOpenId, content, time}. */
    private static JSONObject comment(Call c, JSONObject d) {
        JSONObject v = new JSONObject();
        v.put("id", d.get("id"));
        v.put("name", c.st.displayName(d.getString("userOpenId")));
        v.put("userOpenId", d.get("userOpenId"));
        String to = d.getString("toUserOpenId");
        v.put("toName", to != null ? c.st.displayName(to) : d.getString("toName") == null ? "" : d.getString("toName"));
        v.put("toUserOpenId", to);
        v.put("content", d.get("content"));
        v.put("time", d.get("time"));
        return v;
    }
}
