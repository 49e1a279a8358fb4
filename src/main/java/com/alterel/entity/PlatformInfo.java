/*
 * Carries device and client details as strings with no checks: ids, phone type, screen size,
 * version, network, IP, OS version, language and country. Screen width and height are stored in
 * screenWidth and screenHeight but reached only through getW/setW and getH/setH. Property-based
 * tools therefore see them as w and h, the same labels toString prints.
 */
package com.alterel.entity;

public class PlatformInfo {
	private String pid;
	private String fid;
	/**
	 * 手机类型
	 */
	private String phonetype;
	/**
	 * 分辨率
	 */
	private String screenWidth;
	/**
	 * Paired with screenWidth and reached through getH/setH; both hold the size as text, so a
	 * caller must parse it before doing any arithmetic.
	 */
	private String screenHeight;

	private String version;
	/**
	 * imsi, mobileIP and netType are stored exactly as given; nothing here checks their format or
	 * whether they are empty.
	 */
	private String imsi;
	private String product;
	private String mobileIP;
	private String netType;
	private String release;

	/**
	 * platform and systemVersion are separate fields, and nothing here derives one from the other;
	 * toString prints both.
	 */
	private String platform;

	private String systemVersion;//操作系统版本
	private String language;
	private String country;

	public String getCountry() {
		return country;
	}

	public String getFid() {
		return fid;
	}

	public String getH() {
		return screenHeight;
	}

	public String getImsi() {
		return imsi;
	}

	public String getLanguage() {
		return language;
	}

	public String getMobileIP() {
		return mobileIP;
	}

	public String getNetType() {
		return netType;
	}

	public String getPhonetype() {
		return phonetype;
	}

	public String getPid() {
		return pid;
	}

	public String getPlatform() {
		return platform;
	}

	public String getProduct() {
		return product;
	}

	public String getRelease() {
		return release;
	}

	public String getSystemVersion() {
		return systemVersion;
	}

	public String getVersion() {
		return version;
	}

	public String getW() {
		return screenWidth;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setH(String screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMobileIP(String mobileIP) {
		this.mobileIP = mobileIP;
	}

	public void setNetType(String netType) {
		this.netType = netType;
	}

	public void setPhonetype(String phonetype) {
		this.phonetype = phonetype;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public void setSystemVersion(String systemVersion) {
		this.systemVersion = systemVersion;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setW(String screenWidth) {
		this.screenWidth = screenWidth;
	}

	/**
	 * Prints every field as name='value', so an unset field shows as pid='null'. The order differs
	 * from declaration order, starting with pid, imsi, w and h.
	 */
	@Override
	public String toString() {
		return "PlatformInfo{" +
				"pid='" + pid + '\'' +
				", imsi='" + imsi + '\'' +
				", w='" + screenWidth + '\'' +
				", h='" + screenHeight + '\'' +
				", version='" + version + '\'' +
				", phonetype='" + phonetype + '\'' +
				", fid='" + fid + '\'' +
				", product='" + product + '\'' +
				", netType='" + netType + '\'' +
				", mobileIP='" + mobileIP + '\'' +
				", release='" + release + '\'' +
				", platform='" + platform + '\'' +
				", systemVersion='" + systemVersion + '\'' +
				", language='" + language + '\'' +
				", country='" + country + '\'' +
				'}';
	}

}
