/*
 * Validates input in two styles. The instance methods throw an Exception carrying the given or
 * resource message on the first failed rule, and return this so checks can be chained. The static
 * phone and password checks instead show a toast for the first failed rule and return false.
 * String messages come from StringUtils.getResourceString, and format rules use regular
 * expressions directly or through StringUtils.
 */
package cn.lanvelio.lyr.util;

import cn.lanvelio.lyr.R;
import cn.lanvelio.lyr.app.LyrApplication;
import cn.lanvelio.lyr.ui.widget.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	private static Validator instance;

	/**
	 * Synchronized lazy creation of the single shared instance.
	 */
	public synchronized static Validator getInstance() {
		if (instance == null) {
			instance = new Validator();
		}
		return instance;
	}

	/**
	 * Null always throws. An empty-string test runs only for objects whose class simple name is
	 * "String"; other types pass when non-null.
	 */
	public Validator requireNotEmpty(Object object, String errorinfo)
			throws Exception {
		if (object == null) {
			throw new Exception(errorinfo);
		}

		if ("String".equals(object.getClass().getSimpleName())) {
			if (String.valueOf(object).isEmpty()) {
				throw new Exception(errorinfo);
			}
		}

		return this;
	}

	public boolean isNotEmpty(Object object) {
		if (object == null) {
			return false;
		}
		else {
			return !(("String".equals(object.getClass().getSimpleName())) && ("".equals(String
					.valueOf(object))));
		}

	}

	// 数据有效性验证
	public Validator checkObject(Object object) throws Exception {
		if (object == null) {
			throw new Exception(StringUtils
					.getResourceString(R.string.check_object_null));
		}
		if ("String".equals(object.getClass().getSimpleName())) {
			if (String.valueOf(object).isEmpty()) {
				throw new Exception(StringUtils
						.getResourceString(R.string.check_object_format_error));
			}
		}
		return this;
	}

	// 手机格式验证
	public Validator checkMobile(String mobile) throws Exception {
		if (!StringUtils.isMobileNumber(mobile)) {
			throw new Exception(StringUtils
					.getResourceString(R.string.check_mobile_no_error));
		}
		return this;
	}

	// 验证码格式验证
	public Validator checkVerifyCode(String verifyCode) throws Exception {
		requireNotEmpty(verifyCode,
				StringUtils.getResourceString(R.string.check_verify_no_null));
		if (!matches(verifyCode, "^\\d{4}$")) {
			throw new Exception(StringUtils.getResourceString(R.string.check_verify_no_format_error));
		}
		return this;
	}

	/**
	 * Compiles the pattern on every call and requires a full match.
	 */
	private static boolean matches(String input, String pattern) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(input);
		return m.matches();
	}

	public Validator checkEmail(String email) throws Exception {
		if (!StringUtils.isEmail(email)) {
			throw new Exception(StringUtils.getResourceString(R.string.check_email_format_error));
		}
		return this;
	}

	/**
	 * The method must be "ctt.account." or "ctt.deal." followed by 1 to 50 letters or digits.
	 * "ctt.deal.list" passes and "ctt.deal" fails, and the failing value is appended to the
	 * message.
	 */
	public Validator checkMethod(String method) throws Exception {
		requireNotEmpty(method,
				StringUtils.getResourceString(R.string.check_email_format_error));
		if (!matches(method, "^ctt\\.(account|deal)(\\.[a-zA-Z0-9]{1,50})$")) {
			throw new Exception(
					StringUtils.getResourceString(R.string.check_method_format_error)
							+ method);
		}
		return this;
	}
	
	/**
	 * 检查手机号码：是否为空，长度，格式，弹出提示
	 * @param phonenum 手机号
	 * @return 通过，true，否则false
	 */
	public static boolean checkPhoneNumber(String phonenum) {
	    boolean phone = false;
        if (StringUtils.isNullOrEmpty(phonenum)) {
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_phonenum_empty, 0);
        } else if (phonenum.length() != 11) {
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_phonenum_length, 0);
        } else if (!phonenum.matches("^[1][3,4,5,7,8][0-9]{9}")) {// 1 开头，第二位是 3、4、5、7、8的一种，后面任意9位
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_phonenum_format, 0);
        } else {
            phone = true;
        }
        return phone;
	}
	/**
	 * 验证输入框中电话的前缀为1，方便输入
	 * @param phonenum 手机号输入框的
	 * @return 验证后true，否则false
	 */
	public static boolean checkPhonePrefix(String phonenum){
	    boolean phone = true;
        if (!StringUtils.isNullOrEmpty(phonenum)) 
        {
             if (phonenum.length() != 11) 
             {
                 ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_phonenum_length, 0);
                 phone = false;
             }
             else if (!phonenum.startsWith("1")) {
                 ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_phonenum_format, 0);
                 phone = false;
             }
        } 
        return phone;
	}
	/**
	 * 密码验证，不能为空，大小为 6-18
	 * @param password 密码输入框
	 * @return 验证成功true，失败false
	 */
	public static boolean checkPassword(String password){
	    boolean pass = false;
        if (StringUtils.isNullOrEmpty(password)) {
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_password_empty, 0);
        } else if (password.length() < 6) {
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_password_length_little, 0);
        } else if(password.length() > 18){
            ToastUtil.showToastRes(LyrApplication.getInstance(), R.string.exception_password_length_much, 0);
        } else {
            pass = true;
        }
        return pass;
	}
}
