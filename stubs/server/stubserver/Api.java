// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Reads a request body, dispatches on "m" and writes the {code,msg,data} reply. */
final class Api {
    final State state;

    Api(State state) {
        this.state = state;
    }

    /**
     * Runs one request at a time against the shared State and turns every outcome into a
     * {code,msg,data} JSON string: 0 with data on success, the Fail code on a rule failure, -1 on
     * any other runtime error.
     */
    synchronized String handle(String body, String token) {
        // Starts empty so the log line still has a value when the body fails to parse before m is
        // read.
        String m = "";
        JSONObject reply = new JSONObject();
        try {
            // Malformed JSON throws a runtime exception from fastjson, which lands in the -1
            // branch below.
            JSONObject req = JSON.parseObject(body);
            m = req.getString("m");
            String pl = req.getString("paramlist");
            // paramlist is a JSON string nested inside the body; when it is missing or blank the
            // parameters are empty, so Call.str gives "" for every key.
            JSONObject p = pl == null || pl.trim().isEmpty() ? new JSONObject() : JSON.parseObject(pl);
            // The caller is looked up from the token before dispatch and may be null; only
            // handlers that call Call.me then fail, with code -2, so public methods still work
            // without a login.
            Object data = dispatch(m, new Call(state, p, state.userByToken(token)));
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("data", data);
        } catch (Call.Fail f) {
            reply.put("code", f.code);
            reply.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply.put("code", -1);
            reply.put("msg", "Server error: " + e.getMessage());
        }
        System.out.println("[api] " + m + " -> " + reply.get("code"));
        return reply.toJSONString();
    }

    private static Object dispatch(String m, Call c) {
        // A null method is switched as "", so it reaches the default and fails as unknown instead
        // of throwing in the switch.
        switch (m == null ? "" : m) {
            case "frame.account.login": return Accounts.login(c);
            case "frame.account.check": return Accounts.check(c);
            case "frame.account.register": return Accounts.register(c);
            case "frame.account.reset": return Accounts.reset(c);
            case "frame.account.update": return Accounts.update(c);
            case "frame.SmsService.send": return Accounts.sendSms(c);
            case "frame.SmsService.check": return Accounts.checkSms(c);
            case "lyr.staff.authed": return Accounts.authed(c);

            case "lyr.data.info": return Center.info(c);
            case "lyr.feedback.add": return Center.feedback(c);
            case "lyr.msg.list": return Center.messages(c);
            case "lyr.msg.read": return Center.read(c);
            // Both upload-signature methods get the same one-hour signature from
            // Center.uploadSign.
            case "frame.qcloud.getSignV2Multi":
            case "frame.qcloud.getSignV2Once": return Center.uploadSign(c);

            case "lyr.course.list": return Courses.list(c);
            case "lyr.course.getSearchLabel": return Courses.labels(c);
            case "lyr.course.getInfo": return Courses.info(c);
            case "lyr.course.getNewsDetail": return Courses.newsDetail(c);
            case "lyr.course.getCourseCatalogList": return Courses.catalog(c);
            case "lyr.course.getRelatedCourses": return Courses.related(c);
            case "lyr.course.doWatchCourse": return Courses.watch(c);

            case "lyr.page.index": return News.index(c);
            case "lyr.news.get": return News.get(c);
            case "lyr.search.getSearchResult": return News.search(c);

            case "lyr.topic.list": return Topics.list(c);
            case "lyr.topic.add": return Topics.add(c);
            case "lyr.topic.addDiscuss": return Topics.addDiscuss(c);
            case "lyr.topic.listDisscuss": return Topics.listDiscuss(c);
            case "lyr.topic.listMyTopic": return Topics.mine(c);
            case "lyr.topic.get": return Topics.get(c);
            case "lyr.topic.del": return Topics.delete(c);
            case "lyr.praise.add": return Topics.praise(c);
            case "lyr.inform.add": return Topics.report(c);
            default: throw Call.fail("Unknown method: " + m);
        }
    }
}
