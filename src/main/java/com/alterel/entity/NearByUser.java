/*
 * Describes one entry in a nearby-user list: a UserBase plus a greeting flag, distance text, a
 * list of labels and an image count.
 */
package com.alterel.entity;

import java.util.List;

public class NearByUser {
	String isSayHello;
	/**
	 * Distance is held as a String, so sorting or comparing entries by it needs parsing first.
	 */
	String distance;
	List<String> listLabel;
	int imgCount;
	UserBase userBaseEnglish;
	public String getDistance() {
		return distance;
	}
	public int getImgCount() {
		return imgCount;
	}
	public String getIsSayHello() {
		return isSayHello;
	}
	public List<String> getListLabel() {
		return listLabel;
	}
	public UserBase getUserBaseEnglish() {
		return userBaseEnglish;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}
	public void setIsSayHello(String isSayHello) {
		this.isSayHello = isSayHello;
	}
	public void setListLabel(List<String> listLabel) {
		this.listLabel = listLabel;
	}
	/**
	 * The parameter is named userBase but it fills userBaseEnglish, and toString labels this same
	 * value userEnglish.
	 */
	public void setUserBaseEnglish(UserBase userBase) {
		this.userBaseEnglish = userBase;
	}
	@Override
	public String toString() {
		return "NearByUser{isSayHello='" + isSayHello + "', distance='"
				+ distance + "', listLabel=" + listLabel + ", imgCount="
				+ imgCount + ", userEnglish=" + userBaseEnglish + "}";
	}
	
}
