/*
 * Turns timestamps into display strings: fixed-pattern dates and times, and relative labels for
 * minutes, hours or days ago. getLocalTime works on epoch milliseconds and measures the age
 * against a server time the caller passes in. showCreatedTime and showTimeAgo parse "yyyy-MM-dd
 * HH:mm:ss" strings and measure the age against the device clock. In all three, only a time in the
 * current calendar year gets a relative label or the short month-day form; a time in any other
 * year keeps its full formatted string. Label text comes from string and plural resources loaded
 * through mContext, and pad supplies the two-digit fields.
 */
package com.alterel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.app.BaseApplication;
import com.amorIn.online.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtils
{

	/**
	 * 日期格式化
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
	/**
	 * 时间格式化
	 */
	public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

	/**
	 * Resolved once, when the class loads, from BaseApplication.a(); every relative label is
	 * looked up through it.
	 */
	public static Context mContext = BaseApplication.a();

	/**
	 * 获取当前日期
	 * 
	 * @return 格式为yyyy-MM-dd
	 */
	public static String getCurrentDate()
	{
		return dateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 获取当前时间
	 * 
	 * @return 格式为yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrentTime()
	{
		return timeFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * Measures date against serverSysTime rather than the device clock, so the age is taken on the
	 * server's time base; only the year check uses the device's current date. Example: a gap of
	 * 150000 ms falls in the minute band and gives 150000 / 60000 = 2 minutes. A date later than
	 * serverSysTime gives a negative gap, which lands in the first band.
	 */
	public static String getLocalTime(long serverSysTime, long date)
	{
		LogUtil.e("TimeUtils", "date = " + date);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
		Date d = new Date(date);
		String result = format.format(d);
		Date now = new Date();
		// Outside the current year, the full "yyyy-MM-dd HH:mm" string built above is returned
		// unchanged.
		if (d.getYear() == now.getYear())
		{
			LogUtil.e("TimeUtils", "serverSysTime = " + serverSysTime);
			long timeDiff = serverSysTime - date;
			LogUtil.e("TimeUtils", "timeDiff = " + timeDiff);
			if (timeDiff < 60 * 1000)
			{
				// 一分钟以内
				result = mContext.getString(R.string.moment_ago);
			}
			else if (timeDiff >= 60 * 1000 && timeDiff < 60 * 60 * 1000)
			{
				// 一分钟到一个小时以内，显示xx分钟前
				int minute = (int) (timeDiff / (60 * 1000));
				// The count both picks the plural form and is the value substituted into it;
				// integer division rounds down, so 119 seconds reads as 1 minute.
				result = String.format(mContext.getResources().getQuantityString(R.plurals.minutes_ago, minute),
						minute);
			}
			else if (timeDiff >= 60 * 60 * 1000 && timeDiff < 24 * 60 * 60 * 1000)
			{
				// [一小时-一天]内，显示xx小时前
				int hour = (int) (timeDiff / (60 * 60 * 1000));
				result = String.format(mContext.getResources().getQuantityString(R.plurals.hours_ago, hour), hour);
			}
			else if (timeDiff >= 24 * 60 * 60 * 1000 && timeDiff < 7 * 24 * 60 * 60 * 1000)
			{
				// [一天-一周]内，显示xx天前
				int day = (int) (timeDiff / (24 * 60 * 60 * 1000));
				result = String.format(mContext.getResources().getQuantityString(R.plurals.days_ago, day), day);
			}
			else
			{
				// 大于一周时显示详细时间
				d = new Date(date);
				// getMonth() is zero-based, hence the +1; pad then turns month index 2 into "03".
				result = pad(d.getMonth() + 1) + "-" + pad(d.getDate()) + " " + pad(d.getHours()) + ":"
						+ pad(d.getMinutes());
			}
		}
		LogUtil.e("TimeUtils", "result = " + result);
		return result;
	}

	/**
	 * Parses with the same pattern as timeFormat; a string that does not match, or any other
	 * exception while parsing, is caught, and 0 is returned.
	 */
	public static long getLongTime(String time)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
		long date = 0;
		try
		{
			date = format.parse(time).getTime();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * time must be epoch milliseconds written as decimal digits; a non-numeric string makes
	 * Long.valueOf throw NumberFormatException, which is not caught here. The output uses the
	 * default locale.
	 */
	public static String getStringTime(String time)
	{
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Long t = Long.valueOf(time);
		Date date = new Date(t);
		return format.format(date);
	}

	/**
	 * Left-pads to two digits: 7 gives "07", while 12 stays "12".
	 */
	public static String pad(int c)
	{
		if (c >= 10)
		{
			return String.valueOf(c);
		}
		else
		{
			return "0" + String.valueOf(c);
		}
	}

	/**
	 * 显示创建时间，若时间差为分钟或小时则显示xx时以前或xx分钟以前，否则显示自定义时间格式
	 * 
	 * @param time
	 *            创建时间，格式为yyyy-MM-dd HH:mm:ss
	 * @param pattern
	 *            自定义时间格式，默认为yyyy-MM-dd HH:mm
	 */
	public static String showCreatedTime(String time, String pattern)
	{
		// Stays null, and is returned as null, when time cannot be parsed.
		String result = null;
		if (TextUtils.isEmpty(pattern))
		{
			pattern = "yyyy-MM-dd HH:mm";
		}
		try
		{
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			result = new SimpleDateFormat(pattern).format(date);
			Date now = new Date();
			// Only times in the current year are relabelled. In the detail branch,
			// result.substring(11) keeps the text from index 11 on, which is the "HH:mm" part
			// under the default pattern.
			if (date.getYear() == now.getYear())
			{
				// Measured against the device clock; a creation time in the future gives a
				// negative gap and reads as the first band.
				long timeDiff = now.getTime() - date.getTime();
				if (timeDiff < 60 * 1000)
				{
					// 一分钟以内
					result = mContext.getString(R.string.moment_ago);
				}
				else if (timeDiff >= 60 * 1000 && timeDiff < 60 * 60 * 1000)
				{
					// 一分钟到一个小时以内，显示xx分钟以前
					long minute = timeDiff / (60 * 1000);
					result = String.format(mContext.getResources().getQuantityString(R.plurals.minutes_ago,
							(int) minute), minute);
				}
				else if (timeDiff >= 60 * 60 * 1000 && timeDiff <= 24 * 60 * 60 * 1000)
				{
					// [一小时-一天]内，显示xx小时前
					long hour = timeDiff / (60 * 60 * 1000);
					// The hour band here includes exactly 24 hours, which yields 24; anything
					// longer goes straight to the month-day form, because this method has no day
					// band.
					result = String.format(mContext.getResources().getQuantityString(R.plurals.hours_ago,
							(int) hour), hour);
				}
				else
				{
					// 大于一天时显示详细时间
					result = pad(date.getMonth() + 1) + "-" + pad(date.getDate()) + " " + result.substring(11);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 显示创建时间，若时间差为分钟、小时或天则显示xx时以前或xx分钟以前，否则显示自定义时间格式
	 * 
	 * @param time
	 *            创建时间，格式为yyyy-MM-dd HH:mm:ss
	 */
	public static String showTimeAgo(String time)
	{
		// Returned as null if time cannot be parsed.
		String result = null;
		try
		{
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
			// The pattern is fixed, so substring(11) in the detail branch yields the "HH:mm" part.
			result = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
			Date now = new Date();
			if (date.getYear() == now.getYear())
			{
				long timeDiff = now.getTime() - date.getTime();
				if (timeDiff < 60 * 1000)
				{
					// 一分钟以内
					result = mContext.getString(R.string.moment_ago);
				}
				else if (timeDiff >= 60 * 1000 && timeDiff < 60 * 60 * 1000)
				{
					// 一分钟到一个小时以内，显示xx分钟以前
					long minute = timeDiff / (60 * 1000);
					result = String.format(mContext.getResources().getQuantityString(R.plurals.minutes_ago,
							(int) minute), minute);
				}
				else if (timeDiff >= 60 * 60 * 1000 && timeDiff < 24 * 60 * 60 * 1000)
				{
					// [一小时-一天]内，显示xx小时前
					long hour = timeDiff / (60 * 60 * 1000);
					result = String.format(mContext.getResources().getQuantityString(R.plurals.hours_ago,
							(int) hour), hour);
				}
				else if (timeDiff >= 24 * 60 * 60 * 1000 && timeDiff < 7 * 24 * 60 * 60 * 1000)
				{
					// [一天-一周]内，显示xx天前
					long day = timeDiff / (24 * 60 * 60 * 1000);
					// The day band covers one day up to just under seven; a gap of 3.5 days
					// divides down to 3.
					result = String.format(mContext.getResources().getQuantityString(R.plurals.days_ago,
							(int) day), day);
				}
				else
				{
					// 大于一周时显示详细时间
					result = pad(date.getMonth() + 1) + "-" + pad(date.getDate()) + " " + result.substring(11);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

}
