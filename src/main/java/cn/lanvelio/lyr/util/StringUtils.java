/*
 * Holds stateless static helpers for strings and numbers. They cover width counting that treats
 * characters from U+0391 to U+FFE5 as double width, format checks for phone numbers, e-mail
 * addresses and digits, and conversion between full-width and half-width characters. The rest
 * cover padding date-time text, truncating by byte count, and formatting file sizes and large
 * counts with 万 or 亿. Several helpers depend on each other: isPhoneNumber and isNumberInRange call
 * isDigits, and truncate delegates to truncateWithSuffix.
 */
package cn.lanvelio.lyr.util;

import android.text.TextUtils;

import cn.lanvelio.lyr.app.LyrApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串和数字类处理工具类
 */
public class StringUtils {

	public static String getResourceString(int strRes) {
		return LyrApplication.getInstance().getResources().getString(strRes);
	}

	public static String escapeUnicode(String input) {
		int i;
		char[] chars = input.toCharArray();
		StringBuilder str = new StringBuilder();
		for (i = 0; i < input.length(); i++) {
			Character.UnicodeBlock ub = Character.UnicodeBlock
					.of(chars[i]);
			if (ub == Character.UnicodeBlock.BASIC_LATIN) {
				str.append(chars[i]);
			} else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
					&& chars[i] >= 0xFF01 && chars[i] <= 0xFF5E) {
				// 全角字符转半角
				str.append((char) (chars[i] - 65248));

			} else {
				int s = chars[i];
				String hexS = "\\u" + String.format("%04x", s);
				hexS = hexS.toLowerCase();
				str.append(hexS);
			}
		}
		return str.toString();
	}

	/**
	 * Null, and the word "null" with any surrounding whitespace, both become "". Other input is
	 * returned trimmed.
	 */
	public static String trimOrEmpty(String str) {
		if (str == null || "null".equals(str.trim())) {
			return "";
		} else {
			return str.trim();
		}
	}

	public static boolean isNullOrEmpty(String input) {
		return input == null || input.isEmpty();
	}

	/**
	 * Adds 2 for each character in U+0391 to U+FFE5 and nothing for others, so "ab中" gives 2.
	 */
	public static int countChineseWidth(String text) {
		int result = 0;
		if (!isNullOrEmpty(text)) {
			for (int idx = 0; idx < text.length(); idx++) {
				String tmp = text.substring(idx, idx + 1);
				boolean matchChineseReg = tmp.matches("[\u0391-\uFFE5]");
				if (matchChineseReg) {
					result += 2;
				}
			}
		}
		return result;
	}

	/**
	 * Adds 2 for each character in U+0391 to U+FFE5 and 1 for any other, so "ab中" gives 4.
	 */
	public static int getDisplayWidth(String text) {
		int result = 0;
		if (!isNullOrEmpty(text)) {
			for (int idx = 0; idx < text.length(); idx++) {
				String tmp = text.substring(idx, idx + 1);
				boolean matchChineseReg = tmp.matches("[\u0391-\uFFE5]");
				if (matchChineseReg) {
					result += 2;
				} else {
					++result;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the index of the character at which the running width first reaches maxWidth. With
	 * "ab中文" and maxWidth 3, the widths run 1, 2, 4, giving index 2. If the width never reaches
	 * maxWidth, the result stays 0, the same as when the first character alone reaches it. text
	 * must not be null.
	 */
	public static int indexAtWidth(String text, int maxWidth) {
		int result = 0;
		int curWidth = 0;
		for (int idx = 0; idx < text.length(); idx++) {
			String tmp = text.substring(idx, idx + 1);
			boolean matchChineseReg = tmp.matches("[\u0391-\uFFE5]");
			if (matchChineseReg) {
				curWidth += 2;

			} else {
				++curWidth;
			}
			if (curWidth >= maxWidth) {
				result = idx;
				break;
			}
		}
		return result;
	}

	/**
	 * 判断手机号格式
	 */
	public static boolean isPhoneNumber(String str) {
		boolean isPhone = false;
		if (str.length() == 11 && isDigits(str)) {
			isPhone = str.startsWith("1");
		}
		return isPhone;
	}

	/**
	 * 是否在指定范围内
	 */
	public static boolean isNumberInRange(String numStr) {
		if (isDigits(numStr)) {
			int num = parseIntOr(numStr, 0);
			if (num > 0 && num < 200)
				return true;
		}
		return false;
	}

	/**
	 * 判断手机号码是否正确
	 */
	public static Boolean isMobileNumber(String str) {
		Boolean isMobileNumber = false;
		try {
			// Accepts 11 digits: 13 plus any digit, 15 plus any digit but 4, or 18 plus 0 or 5 to
			// 9, then 8 more digits. Null input throws inside the try, and the method returns
			// false.
			Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
			Matcher m = p.matcher(str);
			isMobileNumber = m.matches();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isMobileNumber;
	}

	/**
	 * 验证字符串由数字及字母组成
	 */
	public static Boolean isAlphanumeric(String str) {
		Boolean isAlphanumeric = false;
		// Only ASCII letters and digits count, and the empty string fails. Null throws.
		if (str.matches("^[A-Za-z0-9]+$")) {
			isAlphanumeric = true;
		}
		return isAlphanumeric;
	}

	/**
	 * 判断字符串是否仅由数字构成。 注意：空字符串返回false。
	 * 
	 * @return boolean true表示指定字符串仅由数字构成。
	 */
	public static boolean isDigits(String str) {
		boolean isDigits = false;
		// Only ASCII 0 to 9 count. Null throws.
		if (str.matches("^[0-9]+$")) {
			isDigits = true;
		}
		return isDigits;
	}

	/**
	 * 判断是否为邮箱
	 */
	public static Boolean isEmail(String str) {
		Boolean isEmail = false;
		// The part before @ must end with a letter or digit. The domain is one or more labels,
		// each optionally hyphenated, followed by a top-level part of at least two letters. For
		// example, "a.b@x-y.com" passes.
		if (str.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$")) {
			isEmail = true;
		}
		return isEmail;
	}

	/**
	 * Null or empty input returns true, because the loop never runs.
	 */
	public static Boolean isAllChinese(String str) {
		Boolean isAllChinese = true;
		if (!isNullOrEmpty(str)) {
			for (int idx = 0; idx < str.length(); idx++) {
				String tmp = str.substring(idx, idx + 1);
				if (!tmp.matches("[\u0391-\uFFE5]")) {
					isAllChinese = false;
				}
			}
		}
		return isAllChinese;
	}

	/**
	 * Stops at the first character in U+0391 to U+FFE5.
	 */
	public static Boolean containsChinese(String str) {
		Boolean containsChinese = false;
		if (!isNullOrEmpty(str)) {
			for (int idx = 0; idx < str.length(); idx++) {
				String tmp = str.substring(idx, idx + 1);
				if (tmp.matches("[\u0391-\uFFE5]")) {
					containsChinese = true;
					break;
				}
			}
		}
		return containsChinese;
	}

	/**
	 * 读取输入流为字符串
	 */
	public static String readStream(InputStream input) {
		BufferedReader in = new BufferedReader(new InputStreamReader(input));

		StringBuilder builder = new StringBuilder();
		String line = null;
		try {
			while ((line = in.readLine()) != null) {
				builder.append(line).append("\n");
			}
			// Removes the newline appended after the last line, so a stream holding "a\nb\n"
			// returns "a\nb".
			if (builder.indexOf("\n") != -1 && builder.lastIndexOf("\n") == builder.length() - 1)
				builder.delete(builder.lastIndexOf("\n"), builder.lastIndexOf("\n") + 1);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return builder.toString();
	}

	// 将:2014-8-18 10:02:15 --> 2014-08-18 10:02:15
	public static String zeroPadDateTime(String dateTime) {
		String date;
		StringBuilder sb = new StringBuilder();
		try {
			if (StringUtils.isNullOrEmpty(dateTime))
				return null;
			String[] splits = dateTime.split(" ");
			if (splits.length > 0) {
				for (String s : splits) {
					if (s.indexOf("-") != -1) {
						String[] ss = s.split("-");
						for (int i = 0; i < ss.length; i++) {
							sb.append(padToTwoDigits(ss[i]));
							if (i < ss.length - 1)
								sb.append("-");
						}
					} else if (s.indexOf(":") != -1) {
						// The space is written only before a time token, so the time-only input
						// "9:5" yields " 09:05".
						sb.append(" ");
						String[] ss = s.split(":");
						for (int i = 0; i < ss.length; i++) {
							sb.append(padToTwoDigits(ss[i]));
							if (i < ss.length - 1)
								sb.append(":");
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		date = sb.toString();
		return date;
	}

	/**
	 * helper function for extract 03:2 to 03:02
	 */
	public static String padToTwoDigits(String digit) {
		try {
			if (digit.length() <= 1)
				digit = "0" + digit;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return digit;
	}

	public static String truncate(String str, int limit) {
		return truncateWithSuffix(str, limit, "");
	}

	/**
	 * 如果str的长度已经大于了limit的长度 那么直接在limit的后面拼接上suffix
	 */
	public static String truncateWithSuffix(String str, int limit, String suffix) {
		if (getByteLength(str, "GBK") > limit) {
			StringBuilder sb = new StringBuilder(limit);
			char[] chs = str.toCharArray();
			int byteCount = 0;
			for (char c : chs) {
				sb.append(c);
				if (c > 256) {
					byteCount += 2;
				} else {
					byteCount += 1;
				}
				if (byteCount >= limit) {
					if (suffix != null) {
						sb.append(suffix);
					}
					break;
				}
			}
			return sb.toString();
		} else {
			return str;
		}
	}

	/**
	 * Skips keyLen characters from the first match of key. substringAfter("id=42", "id=", 3) gives
	 * "42", and it returns "" when key is absent or nothing follows it.
	 */
	public static String substringAfter(String input, String key, int keyLen) {
		String res = "";
		if (isNullOrEmpty(input))
			res = "";
		else {
			int pos = input.indexOf(key);
			if (pos != -1 && input.length() > pos + keyLen)
				res = input.substring(pos + keyLen);
		}
		return res;
	}

	/**
	 * 字符串按照指定编码后的字节数
	 */
	public static int getByteLength(String str, String charset) {
		int result = 0;
		if (str != null && str.length() != 0) {
			try {
				result = str.getBytes(charset).length;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 看得懂的文件大小单位
	 */
	public static String formatFileSize(long size) {

		String unit = "B";
		if (size >= 1024) {
			unit = "K";
			size = size >> 10;

			if (size >= 1024) {
				unit = "M";
				size = size >> 10;

				if (size >= 1024) {
					unit = "G";
					size = size >> 10;
				}
			}
		}

		return size + unit;
	}

	public static long ipToLong(String addr) {
		String[] addrArray = addr.replace(".", ",").split(",");
		long num = Long.parseLong(addrArray[0]) << 24 | Long.parseLong(addrArray[1]) << 16
				| Long.parseLong(addrArray[2]) << 8;
		return Long.parseLong(addrArray[3]) | num;
	}

	public static boolean isEmptyString(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Returns true at the first null or empty argument. No arguments returns false.
	 */
	public static boolean anyEmpty(String... strs) {
		boolean hasNull = false;
		for (String str : strs) {
			boolean isnull = isEmptyString(str);
			if (isnull) {
				hasNull = true;
				break;
			}
		}
		return hasNull;
	}

	/**
	 * Returns -1 on failure, which cannot be told apart from a parsed "-1".
	 */
	public static double parseDoubleOrDefault(String numStr) {
		double result = -1;
		try {
			result = Double.parseDouble(numStr);
		} catch (Exception e) {
		}
		return result;
	}

	public static int parseIntOrDefault(String numStr) {
		return parseIntOr(numStr, -1);
	}

	public static int parseIntOr(String numStr, int defaultVal) {

		int num = defaultVal;
		try {
			num = Integer.parseInt(numStr);
		} catch (Exception e) {
		}

		return num;
	}

	/**
	 * Trims and then parses as long. Null or non-numeric text throws.
	 */
	public static String formatNumericString(String numericString) {
		return formatLargeNumberLong(Long.parseLong(numericString.trim()));
	}

	/**
	 * 格式化大数字：小于一万原样返回，小于一亿以万为单位，否则以亿为单位，保留1位小数
	 */
	public static String formatLargeNumber(int num) {
		return formatLargeNumberLong((long) num);
	}

	/**
	 * Values of 10000 or more are reduced to tenths of the unit by truncation and then formatted.
	 * 12345 becomes 12 tenths, giving "1.2万", and 19999 gives "1.9万". 150000000 becomes 15 tenths,
	 * giving "1.5亿". Negative values fall into the first branch unchanged.
	 */
	public static String formatLargeNumberLong(long num) {

		String ret;
		if (num < 10000) {
			ret = String.valueOf(num);
		} else {
			long firstPart = num / 10000;
			if (firstPart < 10000) {
				long newNum = num / 1000;
				ret = formatWithUnit(newNum, "万");
			} else {
				long ooonum = num / 10000 / 1000; // 亿为单位
				ret = formatWithUnit(ooonum, "亿");
			}
		}

		return ret;
	}

	/**
	 * num is in tenths of the unit, so 20 gives "2万" and 123 gives "12.3万".
	 */
	private static String formatWithUnit(long num, String unit) {

		String ret;
		if (num % 10 == 0) {
			ret = String.valueOf(num / 10) + unit;
		} else {
			String numstr = String.valueOf(num);
			int len = numstr.length();

			StringBuilder sb = new StringBuilder();
			sb.append(numstr.substring(0, len - 1));
			sb.append(".").append(numstr.substring(len - 1, len));
			sb.append(unit);
			ret = sb.toString();
		}
		return ret;
	}

	/**
	 * format yyyy-MM-dd
	 */
	public static String formatDate(long time) {
		Date d = new Date(time);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(d);
	}

	/**
	 * 返回逗号分割的第一个字段
	 */
	public static String firstCommaItem(String orgStr) {

		String ret = "";
		if (TextUtils.isEmpty(orgStr)) {
			ret = "";
		} else {

			String[] parts = orgStr.split(",");
			if (parts.length > 0) {
				ret = parts[0];
			}
		}

		return ret;
	}

	/**
	 * 逗号分割转成其他分割符
	 */
	public static String commaToSeparator(String orgStr) {

		String ret = "";
		if (TextUtils.isEmpty(orgStr)) {
			ret = "";
		} else {
			ret = orgStr.replace(",", " | ");
			ret = ret.replace("，", " | ");
		}

		return ret;
	}

	/**
	 * 将字符串中的全角字符转换为半角字符
	 * 
	 * @param org
	 *            需要转换的字符串
	 * @return 转换后的字符串
	 */
	public static String toHalfWidth(String org) {

		if (!TextUtils.isEmpty(org)) {
			char[] c = org.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == '　') {
					c[i] = ' ';
				} else if (c[i] >= '！' && c[i] <= '～') {
					c[i] = (char) (c[i] - 65248);
				} else {
					c[i] = c[i];
				}
			}
			org = new String(c);
		}

		return org;
	}

	/**
	 * 将字符串中的半角字符转换为全角字符
	 * 
	 * @param org
	 *            需要转换的字符串
	 * @return 转换后的字符串
	 */
	public static String toFullWidth(String org) {

		if (!TextUtils.isEmpty(org)) {
			char[] c = org.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == ' ') {
					c[i] = '\u3000';
				} else if (c[i] >= '!' && c[i] <= '~') {
					c[i] = (char) (c[i] + 65248);
				} else {
					c[i] = c[i];
				}
			}
			org = new String(c);
		}

		return org;
	}

	/**
	 * Null, empty, whitespace-only and the exact text "null" count as blank. Unlike trimOrEmpty, "
	 * null" with spaces does not count.
	 */
	public static boolean isBlank(String org) {

		boolean blankOrNull = org == null || org.length() == 0;
		return blankOrNull || org.equals("null") || org.trim().length() <= 0;
	}

	/**
	 * Reads the text between "?w=" and "&h=". For "...?w=640&h=480&s=1" this gives 640, and a
	 * missing marker or non-numeric value throws.
	 */
	public static int parseUrlWidth(String url) {
		int wIndex = url.indexOf("?w=");
		int hIndex = url.indexOf("&h=");
		int sIndex = url.indexOf("&s=");
		return Integer.parseInt(url.substring(wIndex + 3, hIndex));
	}

	/**
	 * Reads the text between "&h=" and "&s=", giving 480 for "...?w=640&h=480&s=1".
	 */
	public static int parseUrlHeight(String url) {
		int wIndex = url.indexOf("?w=");
		int hIndex = url.indexOf("&h=");
		int sIndex = url.indexOf("&s=");
		return Integer.parseInt(url.substring(hIndex + 3, sIndex));
	}

}
