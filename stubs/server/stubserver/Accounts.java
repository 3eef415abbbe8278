// Part of the stand-in for the app's server (see StubServer), for runs and tests here.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Login, registration, password reset, profile, SMS codes and doctor verification.
 * SMS types: 1 register, 2 find back password, 3 verification, 4 change mobile.
 */
final class Accounts {
    private static final SecureRandom RANDOM = new SecureRandom();

    static Object login(Call c) {
        JSONObject u = c.st.userByMobile(c.str("mobile"));
        if (u == null || !u.getString("password").equals(c.str("password"))) {
            throw Call.fail("Wrong mobile number or password");
        }
        return c.st.session(u);
    }

    /** Succeeds when the mobile is still free. */
    static Object check(Call c) {
        String mobile = mobile(c);
        if (c.st.userByMobile(mobile) != null) throw Call.fail("This mobile number is already registered");
        JSONObject d = new JSONObject();
        d.put("mobile", mobile);
        return d;
    }

    static Object sendSms(Call c) {
        String mobile = mobile(c);
        int type = c.num("type", 0);
        boolean known = c.st.userByMobile(mobile) != null;
        if (known && (type == 1 || type == 4)) throw Call.fail("This mobile number is already registered");
        if (!known && type == 2) throw Call.fail("This mobile number is not registered");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.st.smsCodes.put(mobile + "#" + type, code);
        c.st.lastSms.put(mobile, code);
        System.out.println("[sms] to " + mobile + " (type " + type + "): your code is " + code);
        JSONObject d = new JSONObject();
        d.put("mobile", mobile);
        d.put("type", type);
        return d;
    }

    /** Checks the entered code (rand); answers the one-time verifyCode the next step sends. */
    static Object checkSms(Call c) {
        String key = smsKey(c, c.num("type", 0));
        String verifyCode = UUID.randomUUID().toString().replace("-", "");
        c.st.verifyCodes.put(verifyCode, key);
        JSONObject d = new JSONObject();
        d.put("verifyCode", verifyCode);
        return d;
    }

    static Object register(Call c) {
        String mobile = mobile(c);
        String password = password(c);
        if (c.st.userByMobile(mobile) != null) throw Call.fail("This mobile number is already registered");
        useVerifyCode(c, "verifyCode", mobile + "#1");
        return c.st.session(c.st.addUser(mobile, password));
    }

    static Object reset(Call c) {
        String mobile = mobile(c);
        String password = password(c);
        JSONObject u = c.st.userByMobile(mobile);
        if (u == null) throw Call.fail("This mobile number is not registered");
        useVerifyCode(c, "verifyCode", mobile + "#2");
        u.put("password", password);
        return c.st.session(u);
    }

    /** Changes the fields sent; a new mobile needs, as rand, the verifyCode its SMS check (type 4) gave. */
    static Object update(Call c) {
        JSONObject u = c.me();
        if (c.p.containsKey("mobile")) {
            JSONObject other = c.st.userByMobile(mobile(c));
            if (other != null && other != u) throw Call.fail("This mobile number is already registered");
            useVerifyCode(c, "rand", mobile(c) + "#4");
            u.put("mobile", mobile(c));
        }
        for (String k : new String[]{"name", "nick", "sex", "birth"}) {
            if (c.p.containsKey(k)) u.put(k, c.str(k));
        }
        if (c.p.containsKey("head")) u.put("head", State.imageUrl(c.str("head")));
        return State.userView(u);
    }

    /** Doctor verification: ID number plus, as rand, the verifyCode the mobile's SMS check (type 3) gave. */
    static Object authed(Call c) {
        JSONObject u = c.me();
        if (c.str("no").isEmpty()) throw Call.fail("Please enter your ID number");
        useVerifyCode(c, "rand", mobile(c) + "#3");
        u.put("idNo", c.str("no"));
        u.put("isAuthed", 1);
        return State.userView(u);
    }

    private static String mobile(Call c) {
        String mobile = c.str("mobile");
        if (mobile.isEmpty()) throw Call.fail("Please enter your mobile number");
        return mobile;
    }

    private static String password(Call c) {
        String password = c.str("password");
        if (password.isEmpty()) throw Call.fail("Please enter a password");
        return password;
    }

    /** The mobile#type key whose SMS code equals rand; fails otherwise. */
    private static String smsKey(Call c, int type) {
        String key = mobile(c) + "#" + type;
        String code = c.st.smsCodes.get(key);
        if (code == null || !code.equals(c.str("rand"))) throw Call.fail("Wrong verification code");
        return key;
    }

    /** The verifyCode (sent under param) must be the one checkSms gave for key (mobile#type). */
    private static void useVerifyCode(Call c, String param, String key) {
        String verifyCode = c.str(param);
        if (!key.equals(c.st.verifyCodes.get(verifyCode))) {
            throw Call.fail("The verification has expired, please get a new code");
        }
        c.st.verifyCodes.remove(verifyCode);
        c.st.smsCodes.remove(key);
    }
}
