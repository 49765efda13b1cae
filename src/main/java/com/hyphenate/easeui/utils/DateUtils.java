/*
 * Converts between epoch milliseconds, Date objects and display strings. getDateLongByStr prints a
 * ParseException and returns 0, and stringToDate returns null on a mismatch. Relative labels come
 * from two paths: getDateCustomStr compares years, then calls isToday and isYesterday;
 * getTimestampString calls isSameDay, which asks the Hyphenate SDK for today's bounds, then
 * isYesterday, and picks patterns by the default locale's language. UpdatedAtValue and
 * getTimeFromMillisecond work on elapsed milliseconds.
 */
package com.hyphenate.easeui.utils;

import android.annotation.SuppressLint;
import android.text.format.Time;

import com.hyphenate.util.TimeInfo;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * The class has only static members, and the constructor throws so that no instance can exist.
	 */
	private DateUtils() {
		// cannot be instantiated
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * UpdatedAtValue uses these as fixed bucket sizes: a month is 30 days and a year is 360 days,
	 * so 31104000000 equals 12 × 2592000000.
	 */
	public static final long ONE_MINUTE = 60000;
	public static final long ONE_HOUR = 3600000;
	public static final long ONE_DAY = 86400000;
	public static final long ONE_MONTH =  2592000000L;
	public static final long ONE_YEAR =  31104000000L;
	/**
	 * Several methods share these formatters, which use the default locale and time zone.
	 */
	private static SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private static SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 传入 yyyy-MM-dd HH:mm:ss
	 * 返回 yyyy-MM-dd
	 */
	public static String getDate(String  formdate){

		// Keeps everything before the first space. Input with no space comes back whole.
		String[] datess = formdate.split(" ");
		return datess[0];

	}

	public static long getDateLongByStr(String oldTimeStr) {
		long date = 0;
		try {
			// Parses with the full yyyy-MM-dd HH:mm:ss pattern. If that fails, date stays 0 and 0
			// is returned.
			date = format.parse(oldTimeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();//格式不正确
		}
		return date;

	}

	public static String getDateStr(long time){
		String newTime = "";
		Date date = new Date(time);
		newTime = format2.format(date);
		return newTime;

	}

	/**
	 * 获取自定义格式
	 *
	 * "今天"
	 * "昨天"
	 * "M-d"
	 * "yyyy-M-d"
	 *
	 */

	private static SimpleDateFormat format_now = new SimpleDateFormat("M-d");
	private static SimpleDateFormat format_before = new SimpleDateFormat("yyyy-M-d");


	public static String getDateCustomStr(long time) {
		String newTime = "";
		Date date = new Date(time);
		// Both instants use the same full pattern, so characters 0 to 3 are the year. endsWith on
		// two four-digit strings then works as an equality test.
		String oldTime = format.format(date);
		Date date_now = new Date(System.currentTimeMillis());
		String now_time = format.format(date_now);
		String year = now_time.substring(0,4);
		String old_year = oldTime.substring(0, 4);

		// Because the year check comes first, a time from the last day of the previous year shows
		// as yyyy-M-d rather than 昨天.
		if (!old_year.endsWith(year)) {  // 非今年数据
			newTime = format_before.format(date);
		}else {
			if (isToday(time)) {
				newTime = "今天";
			} else if (isYesterday(time)) {
				newTime = "昨天";
			} else {
				newTime = format_now.format(date);
			}
		}
		return newTime;
	}


	/**
	 * 判断当天是否为今天
	 * @param time
	 * @return
	 */
	public static boolean isToday(long time){
		// One Time object is reused: the target's fields are captured first, then it is reset to
		// now. Fields follow the default time zone.
		Time t = new Time();
		t.set(time);
		int thenYear = t.year;
		int thenMonth = t.month;
		int thenMonthDay = t.monthDay;
		t.set(System.currentTimeMillis());
		return (thenYear == t.year)
				&& (thenMonth == t.month)
				&& (thenMonthDay == t.monthDay);
	}

	/**
	 * 判断当天是否为昨天
	 * @param time
	 * @return
	 */
	public static boolean isYesterday(long time){
		Time t = new Time();
		t.set(time);
		int thenYear = t.year;
		int thenMonth = t.month;
		int thenMonthDay = t.monthDay;
		long now = System.currentTimeMillis();
		t.set(now);
		// normalize rolls day 0 back to the last day of the previous month, and the previous year
		// when needed, so on a month's 1st, yesterday is that month's final day.
		t.monthDay -= 1;
		t.normalize(true);
		int nowThenYear = t.year;
		int nowThenMonth = t.month;
		int nowThenMonthDay = t.monthDay;
		return (thenYear == nowThenYear)
				&& (thenMonth == nowThenMonth)
				&& (thenMonthDay == nowThenMonthDay);
	}

	/**
	 * 获取当前日期
	 */
	public static String getCurrentDate() {
		Date d = new Date();
		return format.format(d);
	}

	/**
	 * 传入 yyyy-MM-dd
	 * 返回 yyyy年MM月dd日
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getFormatDay(String  formdate){
		// The output pattern ends with a space, and that space is part of the returned string.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 ");
		Date date = null;
		SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd");
		try {
			date = formatter2.parse(formdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String  nowTime = formatter.format(date);
		return  nowTime ;
	}

	/**
	 * 传入 HH:mm
	 * 返回 HH:mm
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getFormatHours(String  formdate){
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		Date date = null;
		// Parsing and formatting with the same HH:mm pattern pads the fields, so "9:5" comes back
		// as "09:05".
		SimpleDateFormat formatter2 = new SimpleDateFormat("HH:mm");
		try {
			date = formatter2.parse(formdate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String  nowTime = formatter.format(date);
		return  nowTime ;
	}

	//String类型转date类型(将String类型的日期时间转化为Date类型)
	public static Date stringToDate(String strTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 注意格式的问题!!!
		Date date = null;
		// The ParsePosition overload returns null instead of throwing on a mismatch, and it
		// ignores any text after a matching prefix.
		ParsePosition pos = new ParsePosition(0);
		date = formatter.parse(strTime, pos);
		return date;
	}

	/**
	 * 返回距今的时间描述，如“5分钟前”，精确到分钟
	 * @param postTime 发送消息时间
	 * @return
	 */
	public static String UpdatedAtValue(long postTime) {
		long time = postTime;  // 发表时间（毫秒数）
		long now = System.currentTimeMillis();
		//定义最终返回的结果字符串。
		String updateAtStr = "";
		long pastTime = now - time;
		// Future post times and anything under a minute both give 刚刚. Each larger bucket
		// truncates, so 5400000 ms gives 1小时前 and 45 days gives 1个月前.
		if (pastTime < 0) {
			updateAtStr ="刚刚";
		} else if (pastTime < ONE_MINUTE) {
			updateAtStr ="刚刚";
		} else if (pastTime < ONE_HOUR) {
			long mins = pastTime / ONE_MINUTE;
			updateAtStr = mins + "分钟";
			updateAtStr += "前";
		} else if (pastTime < ONE_DAY) {
			long hours = pastTime / ONE_HOUR;
			updateAtStr = hours + "小时";
			updateAtStr += "前";
		} else if (pastTime < ONE_MONTH) {
			long day = pastTime / ONE_DAY;
			updateAtStr = day + "天";
			updateAtStr += "前";
		} else if (pastTime < ONE_YEAR) {
			long month = pastTime / ONE_MONTH;
			updateAtStr = month + "个月";
			updateAtStr += "前";
		} else {
			long year = pastTime / ONE_YEAR;
			updateAtStr = year + "年";
			updateAtStr += "前";
		}
		return updateAtStr;
	}


	/**
	 * 音频展示的时间
	 *
	 * @param millisecond
	 * @return
	 */
	public static String getTimeFromMillisecond(long millisecond) {
		long second = millisecond / 1000;
		long minute = second / 60;
		// The remainder within the minute is rounded to whole seconds, so 119600 ms gives minute 1
		// and second 60, which carries to "02:00". Minutes are padded to two digits but are not
		// capped.
		int x = (int) Math.round((millisecond % 60000.));
		second = Math.round((float) x / 1000);
		if (second == 60) {
			minute++;
			second = 0;
		}
		String time = "";
		if (minute < 10) {
			time += "0";
		}
		time += minute + ":";
		if (second < 10) {
			time += "0";
		}
		time += second;
		return time;
	}

	/**
	 * 音频播放时长 用于时间count
	 *
	 * @param millisecond
	 * @return
	 */
	public static int getSecondFromMillisecond(long millisecond) {
		long mils = millisecond / 1000;
		return 0;
	}

	public static String getTimestampString(Date apptime) {
		// Patterns depend on which day the time falls on and on the language. Chinese puts the
		// am/pm marker before a 12-hour time.
		boolean isZh = Locale.getDefault().getLanguage().startsWith("zh");
		long time = apptime.getTime();
		String timestampString = null;
		String yestoday = null;
		if (isSameDay(time)) {
			if (isZh) {

				yestoday = "aa hh:mm";
			} else {
				yestoday = "hh:mm aa";
			}
		} else if (isYesterday(time)) {
			// Chinese uses 昨天 as the whole pattern, since non-ASCII characters are literals, so no
			// time is shown. English returns early with the time added.
			if (isZh) {
				yestoday = "昨天";
			} else {
				return "Yesterday " + new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(apptime);
			}
		} else {
			// For older days, Chinese shows month and day only, while English adds a 12-hour time.
			if (isZh) {
				yestoday = "M月d日";
			} else {
				yestoday = "MMM dd hh:mm aa";
			}
		}
		SimpleDateFormat sdf;
		if (isZh) {
			sdf = new SimpleDateFormat(yestoday, Locale.CHINESE);
		} else {
			sdf = new SimpleDateFormat(yestoday, Locale.ENGLISH);
		}
		timestampString = sdf.format(apptime);
		return timestampString;
	}

	private static boolean isSameDay(long time) {
		TimeInfo todayStartAndEndTime = com.hyphenate.util.DateUtils.getTodayStartAndEndTime();
		// Both bounds are exclusive, so an instant exactly at the start or end counts as not
		// today.
		if (time > todayStartAndEndTime.getStartTime() && time < todayStartAndEndTime.getEndTime()) {
			return true;
		} else {
			return false;
		}
	}


}
