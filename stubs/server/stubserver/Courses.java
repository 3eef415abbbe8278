// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/** Course list with filters and nextId paging, labels, details, catalogue, related courses. */
final class Courses {

    /** {list:[CourseItem3], nextId}; courses newest first, nextId -1 on the last page. */
    static Object list(Call c) {
        // Page size defaults to 20 and is at least 1; a nextId of 0 or less means start from the
        // newest course.
        int pageSize = Math.max(1, c.num("pageSize", 20));
        long nextId = c.lng("nextId", 0);
        JSONArray filter = c.arr("filter");
        JSONArray list = new JSONArray();
        long last = -1;
        boolean more = false;
        // Walks the stored list from its end, so the courses added last come first.
        for (int i = c.st.courses.size() - 1; i >= 0; i--) {
            JSONObject course = c.st.courses.get(i);
            long seq = course.getLongValue("seq");
            // && binds tighter than ||: a course is skipped when paging is on and its seq is at or
            // above nextId, or when it fails the filter.
            if (nextId > 0 && seq >= nextId || !matches(course, filter)) continue;
            // The page is treated as full only once one more matching course turns up, so more is
            // true only when a next page really has rows: with pageSize 2 and exactly 2 matches
            // nextId is -1; with 3 it is the second row's seq.
            if (list.size() == pageSize) {
                more = true;
                break;
            }
            list.add(row(c, course));
            last = seq;
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        // The client sends this seq back as nextId; because seq >= nextId is skipped, the row it
        // came from is not repeated.
        d.put("nextId", more ? last : -1);
        return d;
    }

    /** True when the item's tags match every {k, v:"a,b"} entry; an entry that is no object fails the call. */
    static boolean matches(JSONObject item, JSONArray filter) {
        for (Object o : filter) {
            JSONObject f = (JSONObject) o;
            String k = f.getString("k"), v = f.getString("v");
            // An entry with a blank key or blank value is ignored instead of filtering everything
            // out.
            if (k == null || k.isEmpty() || v == null || v.isEmpty()) continue;
            List<String> values = Arrays.asList(v.split(","));
            // v is split on commas and the course's tag must equal one of the parts: {k:"dept",
            // v:"a,b"} keeps tags dept "a" or "b".
            if (!values.contains(item.getJSONObject("tags").getString(k))) return false;
        }
        return true;
    }

    static Object labels(Call c) {
        JSONArray groups = new JSONArray();
        for (Object o : c.st.labels) {
            // fastjson's clone copies only the top-level map, so the group would still share its
            // tabs array; each tab is cloned and put into a new array so that setting selected to
            // false never touches the stored labels.
            JSONObject g = ((JSONObject) o).clone();
            JSONArray tabs = new JSONArray();
            for (Object t : g.getJSONArray("tabs")) {
                JSONObject tab = ((JSONObject) t).clone();
                tab.put("selected", false);
                tabs.add(tab);
            }
            g.put("tabs", tabs);
            groups.add(g);
        }
        JSONObject d = new JSONObject();
        d.put("labels", groups);
        return d;
    }

    /** CourseDetail: the video course page. */
    static Object info(Call c) {
        JSONObject course = course(c, "openId");
        // The stored course is counted first, so the reply built by row already includes this
        // view.
        course.put("browseNum", course.getIntValue("browseNum") + 1);
        JSONObject d = row(c, course);
        for (String k : new String[]{"videoPath", "lecComName", "lecPost", "lecHead", "teacherIntro", "courseIntro"}) {
            d.put(k, course.get(k));
        }
        // Sent as 1 or 0 here, while newsDetail sends the same flag as a boolean.
        d.put("praised", State.praised(course, c.user) ? 1 : 0);
        d.put("catalogList", catalogOf(course));
        return d;
    }

    /** CourseNewDetail: the article-type course page. */
    static Object newsDetail(Call c) {
        JSONObject course = course(c, "openId");
        course.put("browseNum", course.getIntValue("browseNum") + 1);
        JSONObject d = row(c, course);
        d.put("content", course.get("content"));
        d.put("lecComName", course.get("lecComName"));
        // discussNum is the live comment count that row computed.
        d.put("discussNum", d.get("commentNum"));
        d.put("praised", State.praised(course, c.user));
        return d;
    }

    static Object catalog(Call c) {
        return catalogOf(course(c, "openId"));
    }

    static Object related(Call c) {
        JSONArray list = new JSONArray();
        // related holds course openIds; ids with no course are left out.
        for (Object id : course(c, "openId").getJSONArray("related")) {
            JSONObject r = c.st.course(String.valueOf(id));
            if (r != null) list.add(row(c, r));
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        return d;
    }

    static Object watch(Call c) {
        // Reads courseOpenId rather than openId, and answers with the count after this watch.
        JSONObject course = course(c, "courseOpenId");
        course.put("watchNum", course.getIntValue("watchNum") + 1);
        JSONObject d = new JSONObject();
        d.put("courseOpenId", course.getString("openId"));
        d.put("watchNum", course.getIntValue("watchNum"));
        return d;
    }

    private static JSONObject course(Call c, String key) {
        JSONObject course = c.st.course(c.str(key));
        // A missing or blank id ends here as well, since Call.str gives "".
        if (course == null) throw Call.fail("This course does not exist");
        return course;
    }

    /** A list row (CourseItem / CourseItem3). */
    static JSONObject row(Call c, JSONObject course) {
        JSONObject r = new JSONObject();
        for (String k : new String[]{"openId", "title", "key", "banner", "lecName", "lecComDept", "onlineTime", "status", "browseNum"}) {
            r.put(k, course.get(k));
        }
        // The comment count is computed through State.commentCount with type 2 on each call, not
        // read from a stored field.
        r.put("commentNum", c.st.commentCount(2, course.getString("openId")));
        r.put("praiseNum", State.praiseNum(course));
        return r;
    }

    /** {normalList, answerList} of CourseCatalogItem (type 1 normal, 2 answer). */
    private static JSONObject catalogOf(JSONObject course) {
        JSONObject src = course.getJSONObject("catalog"), out = new JSONObject();
        String[] lists = {"normalList", "answerList"};
        // Index 0 (normalList) gets type 1 and index 1 (answerList) gets type 2; each item is
        // cloned so the added type stays out of the stored catalogue.
        for (int i = 0; i < 2; i++) {
            JSONArray items = new JSONArray();
            for (Object o : src.getJSONArray(lists[i])) {
                JSONObject item = ((JSONObject) o).clone();
                item.put("type", i + 1);
                items.add(item);
            }
            out.put(lists[i], items);
        }
        return out;
    }
}
