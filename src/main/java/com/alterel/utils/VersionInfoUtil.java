package com.alterel.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alterel.app.BaseApplication;

/**
 * 获取apk版本信息
 * 
 */
public class VersionInfoUtil
{

	/**
	 * 获取PackageInfo
	 */
	private static PackageInfo getPackageInfo(String packageName)
	{
		PackageManager packageManager = BaseApplication.a().getPackageManager();
		PackageInfo packageInfo = null;
		try
		{
			// Returns null when the package is not installed. checkAPKExist relies on this.
			packageInfo = packageManager.getPackageInfo(packageName, 0);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return packageInfo;
	}

	/**
	 * Get version code.
	 */
	public static int getVersionCode()
	{
		// Looks up this app's own package, which is always installed, so packageInfo is
		// dereferenced without a check.
		PackageInfo packageInfo = getPackageInfo(getPackageName());
		return packageInfo.versionCode;
	}

	/**
	 * get version name.
	 */
	public static String getVersionName()
	{
		PackageInfo packageInfo = getPackageInfo(getPackageName());
		return packageInfo.versionName;
	}

	/**
	 * get current package name.
	 */
	public static String getPackageName()
	{
		return BaseApplication.a().getPackageName();
	}

	/**
	 * check if the apk is exist.
	 * 
	 * @return true means the apk exists, otherwise not.
	 */
	public static boolean checkAPKExist(String packageName)
	{
		return getPackageInfo(packageName) != null;
	}

}
