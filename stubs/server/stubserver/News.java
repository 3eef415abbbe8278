// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** News home page, news detail, and the search over news, topics and courses. */
final class News {

    /** NewsList: {labels, msgNum, news:[NewsItem], pages}; news newest first, pageNum from 1. */
    static Object index(Call c) {
        int pageNum = Math.max(1, c.num("pageNum", 1));
        int pageSize = Math.max(1, c.num("pageSize", 10));
        JSONArray filter = c.arr("filter");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : c.st.news) if (Courses.matches(n, filter)) found.add(n);
        found.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray list = new JSONArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JSONObject n = found.get(i), v = new JSONObject();
            for (String k : new String[]{"id", "title", "author", "source", "time", "img", "label", "browsingNum"}) {
                v.put(k, n.get(k));
            }
            v.put("discussNum", discussNum(c, n));
            list.add(v);
        }
        JSONObject d = (JSONObject) Courses.labels(c);
        d.put("msgNum", c.user == null ? 0 : c.st.unread(c.user.getString("openId")));
        d.put("news", list);
        d.put("pages", (found.size() + pageSize - 1) / pageSize);
        return d;
    }

    /** NewsDetail: {id,title,author,post,time,content,discussNum,praiseNum,praised}. */
    static Object get(Call c) {
        JSONObject n = c.st.newsItem(c.lng("id", 0));
        if (n == null) throw Call.fail("This article does not exist");
        n.put("browsingNum", n.getIntValue("browsingNum") + 1);
        JSONObject d = new JSONObject();
        for (String k : new String[]{"id", "title", "author", "post", "source", "time", "img", "label", "content", "browsingNum"}) {
            d.put(k, n.get(k));
        }
        d.put("discussNum", discussNum(c, n));
        d.put("praiseNum", State.praiseNum(n));
        d.put("praised", State.praised(n, c.user));
        return d;
    }

    private static int discussNum(Call c, JSONObject n) {
        return c.st.commentCount(3, n.getString("id"));
    }

    /**
     * SearchList {newsList, dynamicList, collegeList} of SearchItem; the keyword is looked for,
     * case-insensitively, in titles and texts. All three lists are filled, whatever searchType.
     */
    static Object search(Call c) {
        String key = c.str("searchTxt").toLowerCase();
        JSONArray newsList = new JSONArray(), dynamicList = new JSONArray(), collegeList = new JSONArray();
        if (!key.isEmpty()) {
            for (JSONObject n : c.st.news) {
                if (has(key, n.getString("title"), n.getString("content"))) {
                    newsList.add(item(n.getString("id"), "0", n.getString("img"), n.getString("author"),
                            n.getString("title"), n.getString("source"), n.getString("time")));
                }
            }
            for (JSONObject t : c.st.topics) {
                int type = t.getIntValue("type");
                if ((type == 0 || type == 1) && has(key, t.getString("content"))) {
                    String u = t.getString("userOpenId");
                    dynamicList.add(item(t.getString("id"), "0", c.st.head(u), c.st.displayName(u),
                            t.getString("content"), "", t.getString("time")));
                }
            }
            for (JSONObject co : c.st.courses) {
                if (has(key, co.getString("title"), co.getString("courseIntro"), co.getString("content"), co.getString("lecName"))) {
                    collegeList.add(item(co.getString("openId"), co.getString("status"), co.getString("banner"),
                            co.getString("lecName"), co.getString("title"), co.getString("lecComDept"), co.getString("onlineTime")));
                }
            }
        }
        JSONObject d = new JSONObject();
        d.put("newsList", newsList);
        d.put("dynamicList", dynamicList);
        d.put("collegeList", collegeList);
        return d;
    }

    private static boolean has(String key, String... texts) {
        for (String s : texts) {
            if (s != null && s.replaceAll("<[^>]*>", " ").toLowerCase().contains(key)) return true;
        }
        return false;
    }

    private static JSONObject item(String refId, String courseStatus, String head, String author,
                                   String title, String source, String onlineTime) {
        JSONObject i = new JSONObject();
        i.put("refId", refId);
        i.put("courseStatus", courseStatus);
        i.put("head", head);
        i.put("author", author);
        i.put("title", title);
        i.put("source", source);
        i.put("onlineTime", onlineTime);
        return i;
    }
}
