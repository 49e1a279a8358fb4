/*
 * Wraps a User record with a success flag and message; it does not extend BaseModel, so it
 * declares its own isSucceed and msg as public fields.
 */
package com.alterel.entity;

public class MyInfo {
	public User userEnglish;
	public String isSucceed;
	public String msg;
	public String getIsSucceed() {
		return isSucceed;
	}
	public String getMsg() {
		return msg;
	}
	public User getUserEnglish() {
		return userEnglish;
	}
	public void setIsSucceed(String isSucceed) {
		this.isSucceed = isSucceed;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setUserEnglish(User userEnglish) {
		this.userEnglish = userEnglish;
	}
	@Override
	public String toString() {
		return "MyInfo{userEnglish=" + userEnglish + ", isSucceed='"
				+ isSucceed + "', msg='" + msg + "'}";
	}
	
}
