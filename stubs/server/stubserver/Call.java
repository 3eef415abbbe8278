// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** One API call: its parameters (from paramlist), the caller found by token, and the state. */
final class Call {
    final State st;
    final JSONObject p;
    final JSONObject user;

    Call(State st, JSONObject p, JSONObject user) {
        this.st = st;
        this.p = p;
        this.user = user;
    }

    /** The caller; without a valid token the call answers -2. */
    JSONObject me() {
        if (user == null) throw new Fail(-2, "Your login has expired, please log in again");
        return user;
    }

    String str(String k) {
        String s = p.getString(k);
        return s == null ? "" : s.trim();
    }

    int num(String k, int def) {
        return str(k).isEmpty() ? def : p.getIntValue(k);
    }

    long lng(String k, long def) {
        return str(k).isEmpty() ? def : p.getLongValue(k);
    }

    /** A JSON array parameter; it may also arrive as a string holding the array. */
    JSONArray arr(String k) {
        Object v = p.get(k);
        if (v instanceof JSONArray) return (JSONArray) v;
        if (v instanceof String && ((String) v).trim().startsWith("[")) return JSON.parseArray((String) v);
        return new JSONArray();
    }

    static Fail fail(String msg) {
        return new Fail(-1, msg);
    }

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
