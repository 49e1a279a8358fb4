package com.alterel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences工具类
 * 
 */
public class SharedPreferenceUtil
{

	/**
	 * Returns null when context is null, so callers must check it. MODE_PRIVATE keeps the file
	 * readable only by this app.
	 */
	public static SharedPreferences getSharePreferences(Context context, String key)
	{
		if (null == context)
			return null;
		return context.getSharedPreferences(key, Context.MODE_PRIVATE);
	}

	/**
	 * 查询key对应的xml文件中key对应的Boolean值
	 * 
	 * @param context
	 *            上下文
	 * @param xmlName
	 *            xml文件名，key对应的xml文件
	 * @param key
	 *            key字段
	 * @param defaultValue
	 *            默认值，若没有key则返回默认值
	 * @return key字段对应的Boolean值
	 */
	public static boolean getBooleanValue(Context context, String xmlName, String key, boolean defaultValue)
	{
		// Unlike the other getters, an empty xmlName is not checked here and goes straight to
		// getSharedPreferences.
		if (null == context)
			return defaultValue;
		return getSharePreferences(context, xmlName).getBoolean(key, defaultValue);
	}

	/**
	 * 查询key对应的xml文件中int类型key对应的值
	 * 
	 * @param context
	 *            上下文
	 * @param xmlName
	 *            xml文件名，key对应的xml文件
	 * @param key
	 *            key字段
	 * @param defaultValue
	 *            默认值，若没有key则返回默认值
	 * @return key字段对应的int值
	 */
	public static int getIntValue(Context context, String xmlName, String key, int defaultValue)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return defaultValue;
		return getSharePreferences(context, xmlName).getInt(key, defaultValue);
	}

	/**
	 * 查询key对应的xml文件中String类型key对应的值
	 * 
	 * @param context
	 *            上下文
	 * @param xmlName
	 *            xml文件名，key对应的xml文件
	 * @param key
	 *            key字段
	 * @param defaultValue
	 *            默认值，若没有key则返回默认值
	 * @return key字段对应的String值
	 */
	public static String getStringValue(Context context, String xmlName, String key, String defaultValue)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return defaultValue;
		return getSharePreferences(context, xmlName).getString(key, defaultValue);
	}

	/**
	 * 清空某一个xml文件
	 * 
	 * @param context
	 *            上下文
	 * @param xmlName
	 *            xml文件名
	 */
	public static void clearXml(Context context, String xmlName)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return;
		// commit() writes to disk synchronously and blocks the calling thread until the write
		// finishes.
		getSharePreferences(context, xmlName).edit().clear().commit();
	}

	/**
	 * 从某一个xml文件中删除某个字段
	 * 
	 * @param context
	 *            上下文
	 * @param xmlName
	 *            xml文件名
	 * @param key
	 *            xml文件中要删除的字段
	 */
	public static void removeXml(Context context, String xmlName, String key)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return;
		// A key that is not present leaves the file as it is.
		getSharePreferences(context, xmlName).edit().remove(key).commit();
	}

	/**
	 * 向xml文件保存boolean类型键值对
	 * 
	 * @param context
	 *            上下文Context
	 * @param xmlName
	 *            xml文件名
	 * @param key
	 *            key字段
	 * @param value
	 *            key字段对应的值
	 */
	public static void setBooleanValue(Context context, String xmlName, String key, boolean value)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return;
		SharedPreferences.Editor editor = getSharePreferences(context, xmlName).edit();
		editor.putBoolean(key, value).commit();
	}

	/**
	 * 向xml文件保存int类型键值对
	 * 
	 * @param context
	 *            上下文Context
	 * @param xmlName
	 *            xml文件名
	 * @param key
	 *            key字段
	 * @param value
	 *            key字段对应的值
	 */
	public static void setIntValue(Context context, String xmlName, String key, int value)
	{
		if (null == context || TextUtils.isEmpty(xmlName))
			return;
		SharedPreferences.Editor editor = getSharePreferences(context, xmlName).edit();
		editor.putInt(key, value).commit();
	}

	/**
	 * 向xml文件保存String类型键值对
	 * 
	 * @param context
	 *            上下文Context
	 * @param xmlName
	 *            xml文件名
	 * @param key
	 *            key字段
	 * @param value
	 *            key字段对应的值
	 */
	public static void setStringValue(Context context, String xmlName, String key, String value)
	{
		// A null or empty value is never stored, so it cannot be used to clear a key. The earlier
		// value stays; use removeXml for that.
		if (null == context || TextUtils.isEmpty(xmlName) || TextUtils.isEmpty(value))
			return;
		SharedPreferences.Editor editor = getSharePreferences(context, xmlName).edit();
		editor.putString(key, value).commit();
	}

}
