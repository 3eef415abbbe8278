/*
 * Converts between epoch milliseconds, Date and Calendar objects and date strings, and builds
 * Chinese labels for durations, relative times and weekdays. Most methods create a new
 * SimpleDateFormat for each call and work in the device's default time zone. parseTimeMillis sets
 * the "today", "day start" and "this year" bounds that the relative formatters compare against. A
 * second group works on compact digit strings such as yyyyMMddHHmmss: parseDateTimeLoose turns
 * them into calendars fixed to the Asia/Shanghai zone, and getMillisDiff and its day and hour
 * wrappers subtract those calendars after truncating them. Only constants are shared between
 * calls, so no call order is needed.
 */
package cn.lanvelio.lyr.util;

import android.text.TextUtils;

import cn.lanvelio.lyr.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every member is static except addDate, which needs an instance; no constructor is declared, so
 * the implicit public one is the only one.
 */
public class DateUtils {

    /**
     * Same pattern text as FORMAT_DATE_TIME_DEFAULT; isWithinToday uses this name and the other
     * methods use the DEFAULT one.
     */
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    /**
     * The single M and d letters leave month and day unpadded, so the third month's second day
     * prints as 3月2日 rather than 03月02日.
     */
    public static final String FORMAT_CN_DATE_TIME_SECONDS = "yyyy年M月d日 HH:mm:ss";
    public static final String FORMAT_CN_DATE_TIME = "yyyy年M月d日 HH:mm";
    public static final String FORMAT_CN_DATE = "yyyy年M月d日";

    /**
     * The product 3,600,000 is computed in int and then widened; the later constants multiply a
     * long, so MILLIS_PER_YEAR (365 days, no leap day) is 31,536,000,000 without int overflow.
     */
    public static final long MILLIS_PER_HOUR = 1000 * 60 * 60;
    public static final long MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    public static final long MILLIS_PER_YEAR = MILLIS_PER_DAY * 365;

    /**
     * Selectors for getMillisDiffTruncated: each one keeps its named field and zeroes every finer
     * field before the subtraction.
     */
    public static final int TRUNC_YEAR = 0;
    public static final int TRUNC_MONTH = 1;
    public static final int TRUNC_DAY = 2;
    public static final int TRUNC_HOUR = 3;
    public static final int TRUNC_MINUTE = 4;
    public static final int TRUNC_SECOND = 5;

    /**
     * Zone ID used only by getShanghaiCalendar and formatDateInZone; every other method here
     * follows the device's default zone.
     */
    public static final String DEFAULT_TIME_ZONE = "Asia/Shanghai";
    public static final String FORMAT_DATE_TIME_DEFAULT = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_DATE_DEFAULT = "yyyy-MM-dd";
    public static final String FORMAT_DATE_TIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_TIME_MINUTE = "HH:mm";

    /**
     * These three patterns are not final, so any caller can reassign them for every later reader.
     */
    public static String FORMAT_YEAR_MONTH = "yyyy-MM";
    public static String FORMAT_MONTH_DAY = "MM/dd";
    public static String FORMAT_TIME = "HH:mm:ss";
    private static final boolean DEBUG = false;


    public static String getRelativeTime(String date) {
        // Parsing uses the default zone and lenient rules, so single-digit fields and trailing
        // text after the seconds are accepted.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeString = null;
        try {
            Date d = sdf.parse(date);
            // Elapsed whole seconds. A future date gives a negative value, which is below 60 and
            // therefore takes the first branch.
            long delTaolong = (System.currentTimeMillis() - d.getTime()) / 1000;
            if (delTaolong < 60) {
                timeString = "刚刚";
            } else if (delTaolong < 3600) {
                // Minutes are truncated: 150 seconds gives 2, shown as "2分钟前".
                timeString = (delTaolong / 60) + "分钟前";
            } else {
                Calendar now = Calendar.getInstance();
                Calendar cvDate = Calendar.getInstance();
                cvDate.setTime(d);
                if (now.get(Calendar.YEAR) == cvDate.get(Calendar.YEAR)) {
                    // The day-of-year gap is only used when both dates share a calendar year;
                    // across a year boundary the plain date is shown even if only one day has
                    // passed.
                    int del = (now.get(Calendar.DAY_OF_YEAR) - cvDate.get(Calendar.DAY_OF_YEAR));
                    if (del == 0) {
                        // The same calendar day with at least an hour elapsed shows whole hours,
                        // e.g. 7,300 seconds gives 2.
                        timeString = (delTaolong / 3600) + "小时前";
                    } else if (del == 1) {
                        timeString = "昨天";
                    } else if (del == 2) {
                        timeString = "前天";
                    } else {
                        timeString = new SimpleDateFormat("yyyy-MM-dd").format(d);
                    }
                } else {

                    timeString = new SimpleDateFormat("yyyy-MM-dd").format(d);
                }
            }

        } catch (ParseException e) {
            // A parse failure leaves timeString null, and that null is what the method returns.
            Logger.log(e.getMessage());
        }
        return timeString;
    }

    public static String getChineseMonth(int month) {
        // Accepts 1 to 12 only; any other value, including a zero-based Calendar.MONTH, ends in
        // the IllegalStateException below.
        switch (month) {
            case 1:
                return "一月";
            case 2:
                return "二月";
            case 3:
                return "三月";
            case 4:
                return "四月";
            case 5:
                return "五月";
            case 6:
                return "六月";
            case 7:
                return "七月";
            case 8:
                return "八月";
            case 9:
                return "九月";
            case 10:
                return "十月";
            case 11:
                return "十一月";
            case 12:
                return "十二月";
            default:
                throw new IllegalStateException("wrong param");
        }
    }

    public static String formatDurationWithMillis(long timems, boolean isforcehour, boolean isforcesecond) {

        // Parts stay empty unless filled, so zero-valued units vanish from the result unless
        // isforcehour pre-fills them.
        String hText = "";
        String mText = "";
        String sText = "";
        String msText = "";

        // isforcehour pre-fills hours, minutes and seconds with zero values; isforcesecond decides
        // between two-digit padding ("00") and a single digit ("0").
        if (isforcehour) {
            hText = isforcesecond ? "00小时" : "0小时";
            mText = isforcesecond ? "00分" : "0分";
            sText = isforcesecond ? "00秒" : "0秒";

        }

        // Hours are not capped at 24. With isforcesecond true, 90,061,005 ms gives 25 hours, then
        // 61,005 remains for 1 minute, then 1,005 for 1 second and 5 ms: "25小时01分01秒005毫秒".
        if (timems / MILLIS_PER_HOUR > 0) {
            hText = isforcesecond ? timems / MILLIS_PER_HOUR < 10 ? "0" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR;
            hText += "小时";
        }
        // Each step keeps only the remainder below the unit just used, so the next division sees
        // only the smaller part.
        timems = timems % MILLIS_PER_HOUR;
        if (timems / (60 * 1000) > 0) {
            mText = isforcesecond ? timems / (60 * 1000) < 10 ? "0" + timems / (60 * 1000) : "" + timems / (60 * 1000) : "" + timems / (60 * 1000);
            mText += "分";
        }
        timems = timems % (60 * 1000);
        if (timems / 1000 > 0) {
            sText = isforcesecond ? timems / 1000 < 10 ? "0" + timems / 1000 : "" + timems / 1000 : "" + timems / 1000;
            sText += "秒";
        }
        timems = timems % 1000;
        // The millisecond part is always present, even when it is zero; with isforcesecond it is
        // padded to three digits, so 5 becomes 005 and 42 becomes 042.
        msText = timems + "";
        if (isforcesecond) {
            if (timems < 100 && timems >= 10) msText = "0" + timems;
            if (timems < 10) msText = "00" + timems;
        }
        msText += "毫秒";

        String returnstr = hText + mText + sText + msText;
        return returnstr;

    }

    public static String formatDuration(long timems, boolean isforcehour, boolean isforcesecond) {
        // Passes 小时 and 分钟 as the labels; 3,725,000 ms with both flags false gives 1 hour, 2
        // minutes and 5 seconds: "1小时2分钟5".
        return formatDurationWithUnits(timems, isforcehour, isforcesecond, "小时", "分钟", "秒");
    }

    public static String formatDurationWithUnits(long timems, boolean isforcehour, boolean isforcesecond, String unithour, String unitminute, String unitsecond) {
        String hText = "";
        String mText = "";
        String sText = "";

        // The forced seconds value gets no unit, which matches the later seconds branch.
        if (isforcehour) {
            hText = isforcesecond ? "00" + unithour : "0" + unithour;
            mText = isforcesecond ? "00" + unitminute : "0" + unitminute;
            sText = isforcesecond ? "00" : "0";
        }

        if (timems / MILLIS_PER_HOUR > 0) {
            // Two-digit padding applies only below 10, so 123 hours prints as 123, not as a
            // fixed-width field.
            hText = isforcesecond ? timems / MILLIS_PER_HOUR < 10 ? "0" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR;
            hText += unithour;
        }
        timems = timems % MILLIS_PER_HOUR;
        if (timems / (60 * 1000) > 0) {
            mText = isforcesecond ? timems / (60 * 1000) < 10 ? "0" + timems / (60 * 1000) : "" + timems / (60 * 1000) : "" + timems / (60 * 1000);
            mText += unitminute;
        }
        timems = timems % (60 * 1000);
        // The seconds part carries no unit suffix
        if (timems / 1000 > 0) {
            sText = isforcesecond ? timems / 1000 < 10 ? "0" + timems / 1000 : "" + timems / 1000 : "" + timems / 1000;
        }

        String returnstr = hText + mText + sText;
        return returnstr;
    }

    public static String formatDurationHourMinute(long timems, boolean isforcehour, boolean isforcesecond) {
        // Seconds are dropped. With isforcehour false, anything under a minute gives an empty
        // string, which formatRelativeDate tests for to print "刚刚".
        String hText = "";
        String mText = "";

        if (isforcehour) {
            hText = isforcesecond ? "00小时" : "0小时";
            mText = isforcesecond ? "00分钟" : "0分钟";
        }

        if (timems / MILLIS_PER_HOUR > 0) {
            hText = isforcesecond ? timems / MILLIS_PER_HOUR < 10 ? "0" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR : "" + timems / MILLIS_PER_HOUR;
            hText += "小时";
        }
        timems = timems % MILLIS_PER_HOUR;
        if (timems / (60 * 1000) > 0) {
            mText = isforcesecond ? timems / (60 * 1000) < 10 ? "0" + timems / (60 * 1000) : "" + timems / (60 * 1000) : "" + timems / (60 * 1000);
            mText += "分钟";
        }

        return hText + mText;
    }

    public static String formatDateTime(long timeInMillis) {
        // Formats with the seconds-level pattern in the default zone.
        return formatDate(timeInMillis, FORMAT_DATE_TIME_DEFAULT);
    }

    public static String formatDate(long timeInMillis, String format) {
        // An invalid or null pattern makes the SimpleDateFormat constructor throw, and nothing
        // here catches that.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeInMillis));
    }

    public static String formatDateForFileName(long timeInMillis, String format) {
        // Replaces dashes, spaces and colons with underscores, so yyyy-MM-dd HH:mm:ss output
        // becomes yyyy_MM_dd_HH_mm_ss and has no characters that are awkward in file names.
        return formatDate(timeInMillis, format).replaceAll("[- :]", "_");
    }

    public static String formatDateTimeForFileName(long timeInMillis) {
        return formatDate(timeInMillis, FORMAT_DATE_TIME_DEFAULT).replaceAll("[- :]", "_");
    }

    public static String formatRelativeDate(long timeInMillis) {
        String sdate;
        long now = System.currentTimeMillis();
        // Formatting now as a date and parsing it back gives local midnight at the start of today.
        long todaytime = parseTimeMillis(formatDate(now, FORMAT_DATE_DEFAULT), FORMAT_DATE_DEFAULT);
        // Within the last hour (zero excluded, exactly one hour included): 25 minutes ago gives
        // "25分钟前", exactly 3,600,000 ms gives "1小时前", and under a minute gives "刚刚".
        if (now - timeInMillis <= MILLIS_PER_HOUR && now - timeInMillis > 0) {
            String shour = formatDurationHourMinute(now - timeInMillis, false, false);
            if ("".equals(shour)) {
                sdate = "刚刚";
            } else {
                sdate = shour + "前";
            }
        } else if (timeInMillis >= todaytime && timeInMillis <= todaytime + MILLIS_PER_DAY) {
            sdate = "今天 " + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else if (timeInMillis > todaytime - MILLIS_PER_DAY) {
            sdate = "昨天 " + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else {
            // Parsing only the year gives January 1st, 00:00 local; later times drop the year from
            // the label.
            long year = parseTimeMillis(formatDate(now, "yyyy"), "yyyy");
            if (timeInMillis > year) {
                sdate = formatDate(timeInMillis, "MM月dd日 HH:mm");
            } else {
                sdate = formatDate(timeInMillis, "yyyy年MM月dd日 HH:mm");
            }
        }
        return sdate;
    }

    public static String formatDateRelativeToToday(long timeInMillis) {
        String sdate;
        long now = System.currentTimeMillis();
        long todaytime = parseTimeMillis(formatDate(now, FORMAT_DATE_DEFAULT), FORMAT_DATE_DEFAULT);
        // The open bounds leave the exact midnights out: todaytime + one day falls into the today
        // branch, and todaytime + two days falls through to the year check.
        if (timeInMillis > todaytime + MILLIS_PER_DAY && timeInMillis < todaytime + MILLIS_PER_DAY * 2) {
            // Unlike 今天 and 昨天, the 明天 and 后天 labels have no space before the time.
            sdate = "明天" + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else if (timeInMillis > todaytime + MILLIS_PER_DAY * 2 && timeInMillis < todaytime + MILLIS_PER_DAY * 3) {
            sdate = "后天" + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else if (timeInMillis >= todaytime && timeInMillis <= todaytime + MILLIS_PER_DAY) {
            sdate = "今天 " + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else if (timeInMillis > todaytime - MILLIS_PER_DAY && timeInMillis < todaytime) {
            sdate = "昨天 " + formatDate(timeInMillis, FORMAT_TIME_MINUTE);
        } else {
            long year = parseTimeMillis(formatDate(now, "yyyy"), "yyyy");
            if (timeInMillis > year) {
                // Day and month are unpadded here, unlike the MM月dd日 pattern in
                // formatRelativeDate.
                sdate = formatDate(timeInMillis, "M月d日 HH:mm");
            } else {
                sdate = formatDate(timeInMillis, "yyyy年M月d日 HH:mm");
            }
        }
        return sdate;
    }

    public static String formatDateShort(long timeInMillis) {
        String sdate;
        long now = System.currentTimeMillis();
        // Start of the current local year; a time exactly at that instant still gets the year in
        // its label.
        long year = parseTimeMillis(formatDate(now, "yyyy"), "yyyy");

        if (timeInMillis > year) {
            sdate = formatDate(timeInMillis, "M月d日 HH:mm");
        } else {
            sdate = formatDate(timeInMillis, "yyyy年M月d日 HH:mm");
        }
        return sdate;
    }

    public static String formatDateWithWeekday(long timeInMillis) {
        String sdate;
        long now = System.currentTimeMillis();
        long todaytime = parseTimeMillis(formatDate(now, FORMAT_DATE_DEFAULT), FORMAT_DATE_DEFAULT);
        // Only tomorrow, today and yesterday get relative words; the day after tomorrow falls to
        // the dated branch.
        if (timeInMillis > todaytime + MILLIS_PER_DAY && timeInMillis < todaytime + MILLIS_PER_DAY * 2) {
            sdate = "明天" + getWeekdayCnFromMillis(timeInMillis);
        } else if (timeInMillis >= todaytime && timeInMillis <= todaytime + MILLIS_PER_DAY) {
            sdate = "今天" + getWeekdayCnFromMillis(timeInMillis);
        } else if (timeInMillis > todaytime - MILLIS_PER_DAY && timeInMillis < todaytime) {
            sdate = "昨天" + getWeekdayCnFromMillis(timeInMillis);
        } else {
            // Both year bounds are built as local date-time text and compared strictly, so the
            // year's first instant and anything in its last second after 23:59:59.000 show the
            // year.
            long year = parseTimeMillis(formatDate(now, "yyyy") + "-12-31 23:59:59", FORMAT_DATE_TIME_DEFAULT);
            long yearstart = parseTimeMillis(formatDate(now, "yyyy") + "-01-01 00:00:00", FORMAT_DATE_TIME_DEFAULT);
            if (yearstart < timeInMillis && timeInMillis < year) {
                sdate = formatDate(timeInMillis, "M月d日") + getWeekdayCnFromMillis(timeInMillis);
            } else {
                sdate = formatDate(timeInMillis, "yyyy年M月d日") + getWeekdayCnFromMillis(timeInMillis);
            }
        }
        return sdate;
    }

    public static String formatDateMonthDay(long timeInMillis) {
        String sdate;
        long now = System.currentTimeMillis();
        long todaytime = parseTimeMillis(formatDate(now, FORMAT_DATE_DEFAULT), FORMAT_DATE_DEFAULT);
        long year = parseTimeMillis(formatDate(now, "yyyy") + "-12-31 23:59:59", FORMAT_DATE_TIME_DEFAULT);
        long yearstart = parseTimeMillis(formatDate(now, "yyyy") + "-01-01 00:00:00", FORMAT_DATE_TIME_DEFAULT);
        if (yearstart < timeInMillis && timeInMillis < year) {
            sdate = formatDate(timeInMillis, "M月d日");
        } else {
            // Outside the current year the label breaks across two lines, with the year on the
            // first line.
            sdate = formatDate(timeInMillis, "yyyy年\nM月d日");
        }

        return sdate;
    }

    public static long parseTimeMillis(String date, String format) {

        // TextUtils.isEmpty covers both null and zero length; such input returns 0, the same value
        // a failed parse returns, so 0 cannot be told apart from the epoch.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(format)) return 0;

        long millis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d;
        try {
            // DateFormat.parse(String) may stop before the end of the text, so trailing characters
            // after the pattern are ignored instead of failing.
            d = sdf.parse(date);
            millis = d.getTime();
        } catch (ParseException e) {
        }
        return millis;
    }


    public static long getTodayStartMillis() {

        // Local midnight at the start of today in the default zone.
        return getDayStartMillis(System.currentTimeMillis());
    }


    private static long getTodayEndMillis() {

        return getDayEndMillis(System.currentTimeMillis());
    }


    public static long getDayStartMillis(long millis) {

        // Formatting to a date-only string and parsing it back drops the time of day, giving local
        // midnight for that instant's day.
        return parseTimeMillis(formatDate(millis, FORMAT_DATE_DEFAULT), FORMAT_DATE_DEFAULT);
    }

    public static long getDayEndMillis(long millis) {

        // Digits, spaces and colons are copied literally by SimpleDateFormat, so the result is the
        // day's 23:59:59.000; the final 999 ms of the day lie after it.
        return parseTimeMillis(formatDate(millis, FORMAT_DATE_DEFAULT + " 23:59:59"), FORMAT_DATE_TIME_DEFAULT);
    }

    public static String formatTimeDiff(String startTime, String endTime) {
        // Both times are parsed as clock times on the epoch day in the default zone; unparseable
        // text counts as 0.
        long startTs = DateUtils.parseTimeMillis(startTime, "HH:mm:ss");
        long endTs = DateUtils.parseTimeMillis(endTime, "HH:mm:ss");
        // 08:00:00 to 09:30:15 is 5,415,000 ms, shown as "01:30:15". If the end is earlier, the
        // negative difference passes no > 0 check, and the forced zeros give "00:00:00".
        return formatDurationWithUnits(endTs - startTs, true, true,
                ":", ":", ":");
    }


    public static String reformatDate(String inputValue, String inputFormat, String outputFormat) {
        // Unparseable input becomes 0 and is formatted as the epoch in the default zone rather
        // than failing.
        long ts = DateUtils.parseTimeMillis(inputValue, inputFormat);
        return DateUtils.formatDate(ts, outputFormat);
    }

    public static int getYear(Calendar cal) {
        return cal.get(Calendar.YEAR);
    }

    public static int getMonth(Calendar cal) {
        // Calendar.MONTH counts from 0, so 1 is added to give months 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static int getDay(Calendar cal) {
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getHour(Calendar cal) {
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Calendar cal) {
        return cal.get(Calendar.MINUTE);
    }

    public static int getSecond(Calendar cal) {
        return cal.get(Calendar.SECOND);
    }

    // Zeroes the fields finer than truncateType in both calendars, then returns c1 - c2 in millis
    public static long getMillisDiffTruncated(Calendar c1, Calendar c2,
                                              int truncateType) {
        // Returns -1 when either calendar is null. After truncation real differences are whole
        // seconds, so two non-null calendars can never give exactly -1.
        if (c1 == null || c2 == null) {
            return -1;
        }
        int y1 = getYear(c1);
        int y2 = getYear(c2);
        int mon1 = getMonth(c1);
        int mon2 = getMonth(c2);
        int d1 = getDay(c1);
        int d2 = getDay(c2);
        int h1 = getHour(c1);
        int h2 = getHour(c2);
        int min1 = getMinute(c1);
        int min2 = getMinute(c2);
        int s1 = getSecond(c1);
        int s2 = getSecond(c2);
        // For example, TRUNC_DAY on 13:45:10 and 09:05:00 of the same day sets both to 00:00:00,
        // so the difference is 0. Unknown selectors truncate as TRUNC_YEAR does.
        switch (truncateType) {
            case TRUNC_YEAR:
                // A month index of -1 with day 0 is normalized by the lenient calendar into the
                // previous year, but both sides shift the same way, so only the year gap affects
                // the difference.
                h1 = h2 = min1 = min2 = s1 = s2 = mon1 = mon2 = d1 = d2 = 0;
                break;
            case TRUNC_MONTH:
                h1 = h2 = min1 = min2 = s1 = s2 = d1 = d2 = 0;
                break;
            case TRUNC_DAY:
                h1 = h2 = min1 = min2 = s1 = s2 = 0;
                break;
            case TRUNC_HOUR:
                min1 = min2 = s1 = s2 = 0;
                break;
            case TRUNC_MINUTE:
                s1 = s2 = 0;
                break;
            case TRUNC_SECOND:
                break;
            default:
                h1 = h2 = min1 = min2 = s1 = s2 = mon1 = mon2 = d1 = d2 = 0;
                break;
        }
        // The caller's calendars are changed in place; once this returns they no longer hold their
        // original times.
        c1.set(y1, mon1 - 1, d1, h1, min1, s1);
        c2.set(y2, mon2 - 1, d2, h2, min2, s2);
        // Without clearing milliseconds, the sub-second parts left from the original instants
        // would remain in the difference.
        c1.set(Calendar.MILLISECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);
        long millisDiff = c1.getTimeInMillis() - c2.getTimeInMillis();
        return millisDiff;
    }


    public static long getMillisDiff(String time1, String time2,
                                     int truncateType) {
        // Empty or null input gives -1, and parseDateTimeLoose also returns null for input shorter
        // than 8, which leads to -1.
        if (TextUtils.isEmpty(time1) || TextUtils.isEmpty(time2)) {
            return -1;
        }
        Calendar c1 = parseDateTimeLoose(time1);
        Calendar c2 = parseDateTimeLoose(time2);
        return getMillisDiffTruncated(c1, c2, truncateType);
    }

    public static int getDaysDiff(String time1, String time2) {
        int days = 0;
        try {
            // The arguments are swapped, so the result is positive when time2 is later. Hours are
            // truncated, then the integer division cuts toward zero: 30 hours gives 1 day, and the
            // -1 sentinel gives 0.
            long diff = getMillisDiff(time2, time1, DateUtils.TRUNC_HOUR);
            int mDay = 24 * 60 * 60 * 1000;
            days = (int) (diff / mDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static int getHoursDiff(String time1, String time2) {
        int days = 0;
        try {
            // Same swapped order with minutes truncated; 90 minutes gives 1 hour.
            long diff = getMillisDiff(time2, time1, DateUtils.TRUNC_MINUTE);
            int mDay = 60 * 60 * 1000;
            days = (int) (diff / mDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String removeSeparators(String datetimeStr) {
        String result = datetimeStr;
        // Removes dashes, spaces and colons, so "yyyy-MM-dd HH:mm:ss" text becomes 14 digits; null
        // input throws a NullPointerException.
        result = result.replaceAll("[- :]", "");
        return result;
    }

    public static Calendar parseDateCompact(String dateStr) {
        Calendar date = null;
        // Only the first eight characters are read, as yyyyMMdd; shorter input returns null, and
        // non-digit characters make Integer.parseInt throw.
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8) {
            String yearStr = dateStr.substring(0, 4);
            String monthStr = dateStr.substring(4, 6);
            String dayStr = dateStr.substring(6, 8);
            int year = Integer.parseInt(yearStr);
            int month = Integer.parseInt(monthStr) - 1;
            int day = Integer.parseInt(dayStr);
            // The date is set as midnight in the Asia/Shanghai zone, whatever the default zone is.
            date = DateUtils.getShanghaiCalendar();
            date.set(year, month, day, 0, 0, 0);
            date.set(Calendar.MILLISECOND, 0);
        }
        return date;
    }

    public static Calendar getTodayCalendar() {
        Calendar c;
        // The date digits come from the default zone but are applied as Shanghai midnight, so the
        // two can differ in instant when the zones differ.
        c = parseDateCompact(getTodayCompact());
        return c;
    }

    public static String getTodayCompact() {
        String todayStr;
        // The result is 14 digits in yyyyMMddHHmmss form for the current moment.
        todayStr = removeSeparators(formatDateTime(System.currentTimeMillis()));
        return todayStr;
    }

    public static String formatSecondsFloat(String str) {
        // Float.parseFloat throws NumberFormatException on text that is not numeric.
        float floatSecs = Float.parseFloat(str);
        float minutes = 0;
        float hours = 0;
        float seconds = floatSecs;
        // For example, 3725.5 gives 62.09 minutes with 5.5 seconds; because the minutes are above
        // 60 they split into 1.03 hours and 2.09 minutes, and the result is "01:02:05".
        if (floatSecs > 60) {
            minutes = floatSecs / 60;
            seconds = floatSecs % 60;
            if (minutes > 60) {
                hours = minutes / 60;
                minutes = minutes % 60;
            }
        }
        // The int casts drop fractions only at this point, after all the float arithmetic.
        String strSecond = String.valueOf((int) seconds);
        String strMinutes = String.valueOf((int) minutes);
        String strHours = String.valueOf((int) hours);
        if (strSecond.length() < 2) {
            strSecond = "0" + strSecond;
        }
        if (strMinutes.length() < 2) {
            strMinutes = "0" + strMinutes;
        }
        if (strHours.length() < 2) {
            strHours = "0" + strHours;
        }

        if (hours > 0) {
            return strHours + ":" + strMinutes + ":" + strSecond;
        } else if (minutes > 0) {
            return "00:" + strMinutes + ":" + strSecond;
        } else {
            return "00:00:" + strSecond;
        }
    }

    public static String formatMinutesSeconds(double timestr) {
        double minutes = 0;
        double seconds = timestr;
        // For example, 125.0 gives 2.08 minutes with 5 seconds left, shown as "02:05".
        if (timestr > 60) {
            minutes = timestr / 60;
            seconds = timestr % 60;
        }
        String strSecond = String.valueOf((int) seconds);
        String strMinutes = String.valueOf((int) minutes);
        if (strSecond.length() < 2) {
            strSecond = "0" + strSecond;
        }
        if (minutes > 10) {
            return strMinutes + ":" + strSecond;
        } else {
            return "0" + strMinutes + ":" + strSecond;
        }
    }

    public static String getWeekdayCn(String date) {
        // Locale.CHINA only affects parsing; the input must start with a yyyy-MM-dd date in the
        // default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
                Locale.CHINA);
        String weekday = "";
        try {
            Date dt = format.parse(date);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dt);
            int w = cal.get(Calendar.DAY_OF_WEEK);
            switch (w) {
                case Calendar.SUNDAY:
                    // Each label begins with a space, so it can be joined directly after a date;
                    // unparseable input returns an empty string.
                    weekday = " 周日";
                    break;
                case Calendar.MONDAY:
                    weekday = " 周一";
                    break;
                case Calendar.TUESDAY:
                    weekday = " 周二";
                    break;
                case Calendar.WEDNESDAY:
                    weekday = " 周三";
                    break;
                case Calendar.THURSDAY:
                    weekday = " 周四";
                    break;
                case Calendar.FRIDAY:
                    weekday = " 周五";
                    break;
                case Calendar.SATURDAY:
                    weekday = " 周六";
                    break;

                default:
                    break;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return weekday;

    }

    public static String getWeekdayCnFromMillis(long millis) {
        Date date = new Date(millis);
        String weekday = "";
        // The weekday is taken in the default zone, the same zone used by the date formatters that
        // callers join it with.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int w = cal.get(Calendar.DAY_OF_WEEK);

        switch (w) {
            case Calendar.SUNDAY:
                weekday = " 周日";
                break;
            case Calendar.MONDAY:
                weekday = " 周一";
                break;
            case Calendar.TUESDAY:
                weekday = " 周二";
                break;
            case Calendar.WEDNESDAY:
                weekday = " 周三";
                break;
            case Calendar.THURSDAY:
                weekday = " 周四";
                break;
            case Calendar.FRIDAY:
                weekday = " 周五";
                break;
            case Calendar.SATURDAY:
                weekday = " 周六";
                break;

            default:
                break;
        }


        return weekday;

    }

    public static boolean isWithinToday(String millisWithTime) {
        // Unparseable input becomes 0, which lies outside today's range, so the result is false.
        long theMillis = DateUtils.parseTimeMillis(millisWithTime, DateUtils.FORMAT_DATE_TIME);
        long todayStartMillis = DateUtils.getTodayStartMillis();
        long todayEndMillis = DateUtils.getTodayEndMillis();
        // The end bound is 23:59:59.000, so instants later in that final second count as not
        // today.
        return theMillis >= todayStartMillis && theMillis <= todayEndMillis;
    }

    public static String formatTimestamp(String millis) {
        if (StringUtils.isBlank(millis)) {
            // Blank input returns an error label instead of throwing; non-numeric text still makes
            // Long.parseLong throw.
            return "传入日期有误";
        }
        return formatSmartTime(Long.parseLong(millis));
    }

    public static String formatSmartTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date startDate = new Date();
        Date endDate = new Date(millis);
        int startYear = Integer.parseInt(format.format(startDate));
        int endYear = Integer.parseInt(format.format(endDate));
        String time = "";
        // A different year gives the full date and time; a different month-day in the same year
        // gives "MM-dd HH:mm".
        if (startYear != endYear) {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(endDate);
        } else {
            format = new SimpleDateFormat("MM-dd");
            if (!format.format(startDate).equals(format.format(endDate))) {
                time = new SimpleDateFormat("MM-dd HH:mm").format(endDate);
            } else {
                long startTime = System.currentTimeMillis();
                long endTime = Long.valueOf(millis);

                long time2 = (startTime - endTime) / 1000;
                long minu = 60;
                long hour = minu * 60;
                long day = hour * 24;
                // Same day only: whole hours and minutes since the timestamp. For example, 2 h 10
                // min ago gives hh 2 and the "今天 HH:mm" label, while 45 minutes ago gives "45分钟前".
                long hh = time2 % day / hour;
                long mm = time2 % hour / minu;
                long ssmm = time2 % minu / minu;
                if (hh != 0) {
                    time = "今天 " + new SimpleDateFormat("HH:mm").format(endDate);
                } else if (mm > 0) {
                    time = mm + "分钟前";
                } else {
                    if (ssmm >= 0) {
                        time = "刚刚";
                    } else {
                        time = "";
                    }
                }
            }
        }
        return time;
    }

    public static String formatTimeAgo(String millis) {
        if (StringUtils.isBlank(millis)) {
            return "传入日期有误";
        }
        long startTime = System.currentTimeMillis();
        long endTime = Long.parseLong(millis);
        long time = (startTime - endTime) / 1000;
        // Future timestamps go to formatSmartTime instead of the elapsed-unit labels.
        if (time < 0) {
            return formatSmartTime(Long.parseLong(millis));
        }
        // Unit lengths in seconds; a month counts as 30 days and a year as 12 such months
        long year = 30 * 12 * 24 * 60 * 60;
        long month = 30 * 24 * 60 * 60;
        long week = 7 * 24 * 60 * 60;
        long day = 24 * 60 * 60;
        long hour = 60 * 60;
        long minutes = 60;
        long second = 1;
        // Every count is truncated and the first non-zero unit wins, checked from years down.
        // Weeks come before days, so 10 days gives "1周前" and 40 days gives mm 1, "1个月前".
        long yy = time / year;
        long mm = time / month;
        long ww = time / week;
        long dd = time / day;
        long hh = time % day / hour;
        long ii = time % hour / minutes;
        long ss = time % minutes / second;
        StringBuffer sb = new StringBuffer();
        if (yy != 0) {
            return sb.append(yy + "年").toString() + "前";
        } else if (mm != 0) {
            return sb.append(mm + "个月").toString() + "前";
        } else if (ww != 0) {
            return sb.append(ww + "周").toString() + "前";
        } else if (dd != 0) {
            return sb.append(dd + "天").toString() + "前";
        } else if (hh != 0) {
            return sb.append(hh + "小时").toString() + "前";
        } else if (ii != 0) {
            return sb.append(ii + "分钟").toString() + "前";
        } else if (ss != 0) {
            return sb.append(ss + "秒").toString() + "前";
        }
        // An elapsed time under one second gives an empty string.
        return "";
    }

    public static String formatSecondsToHms(String seconds) {
        String result = "";

        try {
            StringBuffer sb = new StringBuffer();
            double time = Double.valueOf(seconds);
            // The cast applies to time before the division, so fractional seconds are dropped
            // first; "3725" gives 1, 2 and 5.
            int hh = (int) time / 3600;
            int mm = (int) time % 3600 / 60;
            int ss = (int) time % 3600 % 60;
            // The hours field appears only when non-zero: "3725" gives "01:02:05" but "125.9"
            // gives "02:05".
            if (hh > 0) {
                if (hh > 9) {
                    sb.append(hh + ":");
                } else {
                    sb.append("0" + hh + ":");
                }
            }
            if (mm > 9) {
                sb.append(mm + ":");
            } else {
                sb.append("0" + mm + ":");
            }
            if (ss > 9) {
                sb.append(ss);
            } else {
                sb.append("0" + ss);
            }
            return sb.toString();
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            // Non-numeric text gives the label "未知"; a null argument throws a
            // NullPointerException, which this catch does not handle.
            result = "未知";
        }
        return result;
    }

    public static boolean isToday(long millis) {
        Calendar calendarToday = Calendar.getInstance();
        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTimeInMillis(millis);
        // Non-positive millis are always rejected; otherwise the year, month and day are compared
        // in the default zone.
        if (millis > 0 && calendarToday.get(Calendar.YEAR) == calendarTarget.get(Calendar.YEAR)
                && calendarToday.get(Calendar.MONTH) == calendarTarget.get(Calendar.MONTH)
                && calendarToday.get(Calendar.DAY_OF_MONTH) == calendarTarget.get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isYesterday(long millis) {

        Calendar calendarYesterday = Calendar.getInstance();
        // add (not roll) carries across the year, so on the first day of a year this gives the
        // last day of the year before.
        calendarYesterday.add(Calendar.DAY_OF_YEAR, -1);

        Calendar calendarTarget = Calendar.getInstance();
        calendarTarget.setTime(new Date(millis));

        if (calendarYesterday.get(Calendar.YEAR) == calendarTarget.get(Calendar.YEAR)
                && calendarYesterday.get(Calendar.DAY_OF_YEAR) == calendarTarget.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }

    }

    public static int getCurrentWeekIndex() {
        Calendar calendar = Calendar.getInstance();
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7; this maps Monday to 0 and Sunday to 6.
        return day_of_week == 1 ? 6 : day_of_week - 2;
    }

    public static String getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        // Year, month and day are joined without padding or separators, so the key length varies
        // with the date.
        String key = "" + calendar.get(Calendar.YEAR) + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH);
        return key;
    }

    public static Date parseDateObject(String strDate, String aMask) {
        SimpleDateFormat df = new SimpleDateFormat(aMask);
        Date date = null;
        try {
            // Returns null on a parse failure; callers such as getTodayStartTimeMillis then hit a
            // NullPointerException, which they catch.
            date = df.parse(strDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return date;
    }

    public Date addDate(Date dateObject, int field, int amount) {
        Calendar calendar = new GregorianCalendar();
        try {
            // A null date makes setTime throw, that is caught, and the current time is returned
            // unshifted.
            calendar.setTime(dateObject);
            calendar.add(field, amount);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return calendar.getTime();
    }

    public static String addDateString(String strDate, String pattern, int field, int amount) {
        String dateString = null;
        try {
            GregorianCalendar gcTime = new GregorianCalendar();
            SimpleDateFormat dfDate = new SimpleDateFormat(pattern);
            // The same pattern parses and formats. A ParseException gives null, while other
            // exceptions such as a null date string are passed on.
            gcTime.setTime(dfDate.parse(strDate));
            gcTime.add(field, amount);
            dateString = dfDate.format(gcTime.getTime());
        } catch (ParseException pe) {
            pe.printStackTrace();
        }
        return dateString;
    }

    public static String addDateFormatted(Date dateObject, String aformat, int field, int amount) {

        String pureDay = null;
        try {
            GregorianCalendar gcTime = new GregorianCalendar();
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            gcTime.setTime(dateObject);
            // The field is a Calendar constant such as Calendar.DATE, and add carries overflow
            // into larger fields.
            gcTime.add(field, amount);
            pureDay = dfDate.format(gcTime.getTime());

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return pureDay;
    }


    public static String formatDate(Date dateObject, String aformat) {

        // The formatter is built outside the try, so an invalid pattern throws to the caller; only
        // formatting failures become null.
        SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
        String pureDay = null;

        try {
            pureDay = dfDate.format(dateObject);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return pureDay;
    }


    public static String reformatDateTime(String strDate, String aformat) {
        String dateString = null;
        try {
            GregorianCalendar gcTime = new GregorianCalendar();
            // Input must match yyyy-MM-dd HH:mm:ss; any failure gives null, which
            // formatRelativeTime relies on to keep its input unchanged.
            SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            gcTime.setTime(dfDate.parse(strDate));
            SimpleDateFormat dfDate2 = new SimpleDateFormat(aformat);
            dateString = dfDate2.format(gcTime.getTime());

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return dateString;
    }

    public static String formatMillis(long timeInMillis, String aformat) {
        String dateString = null;
        try {

            SimpleDateFormat dfDate2 = new SimpleDateFormat(aformat);
            // Format.format(Object) accepts the boxed long as a Number and treats it as epoch
            // milliseconds.
            dateString = dfDate2.format(timeInMillis);
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return dateString;
    }

    public static String formatNow(String aformat) {
        String pureDay = null;

        try {
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            GregorianCalendar gcTime = new GregorianCalendar();
            pureDay = dfDate.format(gcTime.getTime());

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return pureDay;
    }

    public static String formatNowShifted(String aformat, int field, int amount) {
        String pureDay = null;
        try {
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            GregorianCalendar gcTime = new GregorianCalendar();
            // For example, field Calendar.DATE with amount -1 formats the current time of day on
            // the day before.
            gcTime.add(field, amount);
            pureDay = dfDate.format(gcTime.getTime());

        } catch (Exception pe) {
            pe.printStackTrace();
        }
        return pureDay;
    }

    public static int getDayDiff(long t1, long t2) {
        // Counts calendar-day boundaries, not 24-hour blocks: 23:50 and 00:10 on the next day
        // differ by 1. The result is t1 minus t2.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t1);
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(t2);
        int year1 = cal.get(Calendar.YEAR);
        int year2 = otherCal.get(Calendar.YEAR);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = otherCal.get(Calendar.DAY_OF_YEAR);
        int i = year1 - year2;
        int j = 0;

        // For adjacent years, the length of the earlier year (366 in a leap year) joins the two
        // day-of-year numbers: day 2 against day 365 of a 365-day year gives 2.
        if (i > 0) {
            j = day1 - day2 + otherCal.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (i < 0) {
            j = day1 - day2 - cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            j = day1 - day2;
        }
        return j;
    }

    public static int getHourDiff(long t1, long t2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t1);
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(t2);

        // Clock hours are compared, not elapsed time: 10:59 and 09:01 on the same day differ by 1.
        int i = cal.get(Calendar.HOUR_OF_DAY) - otherCal.get(Calendar.HOUR_OF_DAY);
        int j = getDayDiff(t1, t2) * 24;

        return i + j;
    }

    public static int getMinuteDiff(long t1, long t2) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t1);
        Calendar otherCal = Calendar.getInstance();
        otherCal.setTimeInMillis(t2);

        // Clock minutes plus the hour difference times 60, so 10:00 and 09:59 differ by 1.
        int i = cal.get(Calendar.MINUTE) - otherCal.get(Calendar.MINUTE);
        int j = getHourDiff(t1, t2) * 60;

        return i + j;
    }

    public static String getWeekMonday(String aformat) {
        // Gives the Monday that starts the current week, treating Sunday as that week's last day.
        return formatWeekDay(aformat, Calendar.MONDAY);
    }

    public static String getWeekSunday(String aformat) {
        // Gives the Sunday that ends the current week; on a Sunday it is today.
        return formatWeekDay(aformat, Calendar.SUNDAY);
    }

    private static String formatWeekDay(String aformat, int dayOfWeek) {
        String weekday = null;
        try {
            GregorianCalendar gcTime = new GregorianCalendar();
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            // The calendar is built from the current moment, so the result keeps today's time of
            // day.
            int day_of_week = gcTime.get(Calendar.DAY_OF_WEEK);
            if (day_of_week == dayOfWeek) {
                weekday = dfDate.format(gcTime.getTime());
            } else {
                // Calendar numbers Sunday 1 to Saturday 7. For Monday the offset is 2 minus today,
                // and a Sunday goes back six days to the Monday that starts its week.
                int dis = dayOfWeek - day_of_week;
                if (day_of_week == Calendar.SUNDAY) {
                    dis -= 7;
                }
                // When the target is Sunday, the negative gap becomes days ahead: from Wednesday,
                // 1 - 4 = -3, then 7 - 3 = 4 days forward.
                if (dayOfWeek == Calendar.SUNDAY) {
                    dis = 7 - Math.abs(dis);
                }
                gcTime.add(Calendar.DATE, dis);
                weekday = dfDate.format(gcTime.getTime());
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }

        return weekday;

    }

    public static String formatMonthFirstDay(String aformat) {
        String day = null;
        try {
            GregorianCalendar gctime = new GregorianCalendar();
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            // Only the day field changes, so the current time of day is kept.
            gctime.set(Calendar.DATE, 1);
            day = dfDate.format(gctime.getTime());
        } catch (Exception pe) {
            pe.printStackTrace();
        }

        return day;

    }


    public static String formatDateInZone(String startGMT, String parseFormat) {
        String result = "";
        // The digits are read as Shanghai wall-clock time and formatted in that zone again, so the
        // output does not depend on the device's zone.
        Calendar cal = parseDateTimeLoose(startGMT);
        if (StringUtils.isEmptyString(parseFormat) || cal == null) {
            return result;
        }
        SimpleDateFormat idf = new SimpleDateFormat(parseFormat);
        idf.setTimeZone(TimeZone.getTimeZone(DateUtils.DEFAULT_TIME_ZONE));
        result = idf.format(cal.getTime());
        return result;
    }


    // Parses "yyyyMMdd[HHmm[ss]]", right-padding the input with zeros to 14 digits
    public static Calendar parseDateTimeLoose(String cDateTime) {
        // Inputs shorter than 8 characters return null; longer inputs keep characters past
        // position 14, which are ignored.
        if (StringUtils.isEmptyString(cDateTime) || cDateTime.length() < 8) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        // For example, a 10-digit yyyyMMddHH value gets four zeros, so minutes and seconds read as
        // 00.
        while (cDateTime.length() + sb.length() < 14) {
            sb.append("0");
        }
        cDateTime += sb.toString();
        String cYear = cDateTime.substring(0, 4);
        String cMonth = cDateTime.substring(4, 6);
        String cDate = cDateTime.substring(6, 8);
        String cHour = cDateTime.substring(8, 10);
        String cMinute = cDateTime.substring(10, 12);
        String cSecond = "00";
        // Padding makes the length at least 14, so the seconds always come from characters 12 and
        // 13.
        if (cDateTime.length() >= 14) {
            cSecond = cDateTime.substring(12, 14);
        }
        Calendar cal = getShanghaiCalendar();
        // The lenient calendar normalizes values out of range, such as a month of 13, into the
        // following year.
        cal.set(StringUtils.parseIntOrDefault(cYear),
                StringUtils.parseIntOrDefault(cMonth) - 1,
                StringUtils.parseIntOrDefault(cDate),
                StringUtils.parseIntOrDefault(cHour),
                StringUtils.parseIntOrDefault(cMinute),
                StringUtils.parseIntOrDefault(cSecond));
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static Calendar getShanghaiCalendar() {
        // A new calendar at the current instant; callers overwrite its fields with set.
        return Calendar.getInstance(TimeZone
                .getTimeZone(DateUtils.DEFAULT_TIME_ZONE));
    }

    public static String formatLastDayOfMonth(String aformat) {
        String day = null;
        try {
            GregorianCalendar gctime = new GregorianCalendar();
            SimpleDateFormat dfDate = new SimpleDateFormat(aformat);
            gctime.set(Calendar.DATE, 1);
            // roll wraps within the month without changing the month, so going back one day from
            // the 1st lands on the last day, e.g. the 30th in a 30-day month.
            gctime.roll(Calendar.DATE, -1);
            day = dfDate.format(gctime.getTime());
        } catch (Exception pe) {
            pe.printStackTrace();
        }

        return day;
    }

    public static long getTodayStartTimeMillis() {
        // -1 marks failure, since a null from parseDateObject throws inside the try.
        long startTime = -1;
        try {
            startTime = parseDateObject(formatNow(FORMAT_DATE_DEFAULT) + " 00:00:00",
                    FORMAT_DATE_TIME_DEFAULT).getTime();
        } catch (Exception e) {
        }
        return startTime;
    }

    public static long getTodayEndTimeMillis() {
        long endTime = -1;
        try {
            // The lenient parse reads 24:00:00 as the next midnight, so this gives the start of
            // tomorrow, unlike getDayEndMillis, which gives 23:59:59.
            endTime = parseDateObject(formatNow(FORMAT_DATE_DEFAULT) + " 24:00:00",
                    FORMAT_DATE_TIME_DEFAULT).getTime();
        } catch (Exception e) {
        }
        return endTime;
    }

    public static boolean isLeapYear(int y) {
        if ((y % 4) == 0 && (y % 400) != 0 || y % 400 == 0) {
            return true;
        } else
            return false;
    }


    public static String formatRelativeTime(String timeString, String timeFormat) {
        // Parsing always uses yyyy-MM-dd HH:mm whatever timeFormat is; timeFormat only controls
        // the fallback output.
        DateFormat dfFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar todaytime = Calendar.getInstance();
        Calendar comparetime = Calendar.getInstance();
        try {
            comparetime.setTime(dfFormat.parse(timeString));
            todaytime.setTime(new Date());

            int dDay = DateUtils.getDayDiff(todaytime.getTimeInMillis(),
                    comparetime.getTimeInMillis());
            if (dDay == 0) {
                int dHour = DateUtils.getHourDiff(todaytime.getTimeInMillis(),
                        comparetime.getTimeInMillis());

                // A positive hour gap on the same day means an earlier clock hour, giving
                // "今天HH:mm"; the same hour goes on to compare minutes.
                if (dHour > 0) {
                    String result = "今天" + DateUtils.formatDate(
                            comparetime.getTime(), "HH:mm");
                    return result;
                } else if (dHour < 0) {
                } else {
                    int dMin = DateUtils.getMinuteDiff(
                            todaytime.getTimeInMillis(),
                            comparetime.getTimeInMillis());
                    // The same hour with earlier minutes gives "N分钟前"; the same minute gives "刚刚".
                    if (dMin > 0) {
                        String result = dMin + "分钟前";
                        return result;
                    } else if (dMin < 0) {
                    } else {
                        String result = "刚刚";
                        return result;
                    }
                }
            }

            // Other days, future times and parse failures arrive here. reformatDateTime needs
            // seconds in the input; if it fails, the original string is returned.
            String result = DateUtils.reformatDateTime(timeString, timeFormat);
            if (!StringUtils.isNullOrEmpty(result)) {
                timeString = result;
            }
        } catch (Exception e) {
        }

        return timeString;
    }

    public static String formatTimestampWith(String timeString, String timeFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        String sd = timeString;
        // Empty input is returned unchanged; non-numeric text makes Long.parseLong throw.
        if (!StringUtils.isEmptyString(sd)) {
            long lcc_time = Long.parseLong(sd);
            Date dateTobeShown = new Date(lcc_time);
            sd = sdf.format(dateTobeShown);
        }
        return sd;
    }

    // Right-pads the value with zeros to 13 digits
    public static String padMillis(String millis) {
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmptyString(millis)) {
            // A 10-digit seconds value gets "000" appended, which makes it a 13-digit millisecond
            // value.
            while (millis.length() + sb.length() < 13) {
                sb.append("0");
            }
        }
        return millis + sb.toString();
    }

    public static String getWeekdayName(String timeString, String timeFormat) {
        String weekday = "星期日";
        Calendar calendar = new GregorianCalendar();
        DateFormat dateFormat = new SimpleDateFormat(timeFormat);

        try {
            calendar.setTime(dateFormat.parse(timeString));
        } catch (Exception e) {
            // Unparseable input returns the label "错误" instead of a weekday name.
            return "错误";
        }

        // Subtracting 1 from DAY_OF_WEEK gives 0 for Sunday through 6 for Saturday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        switch (week) {
            case 0:
                weekday = "星期日";
                break;
            case 1:
                weekday = "星期一";
                break;
            case 2:
                weekday = "星期二";
                break;
            case 3:
                weekday = "星期三";
                break;
            case 4:
                weekday = "星期四";
                break;
            case 5:
                weekday = "星期五";
                break;
            case 6:
                weekday = "星期六";
                break;
            default:
                break;
        }

        return weekday;
    }

    public static void main(String[] args) {
        // Numeric fields accept fewer digits than the pattern shows, so the single-digit month,
        // day and minute parse; because the date is past, it goes through the reformatting path.
        String date = "2012-3-2 12:2:20";
        String pattern = "MM月dd日  HH:mm";

        String formatDate = formatRelativeTime(date, pattern);
        System.out.println(formatDate);
    }
}
