/*
 * Holds one page of Msg entries with paging values, an unread total, an intercept flag, and a
 * success flag and message. It overrides the isSucceed and msg accessors from BaseModel.
 */
package com.alterel.entity;

import java.util.List;

public class MsgBox extends BaseModel{
	int pageNum;
	String pageSize;
	String systemTime;
	/**
	 * Because the accessors below are overridden, every getIsSucceed or setIsSucceed call on a
	 * MsgBox uses this field, even when made through a BaseModel reference.
	 */
	String isSucceed;
	String showWriteMsgIntercept;
	int totalUnread;
	List<Msg> listChat;
	@Override
	public String getIsSucceed() {
		return this.isSucceed;
	}
	public List<Msg> getListChat() {
		return listChat;
	}
	/**
	 * msg is not declared in this class, so this override reads the field inherited from
	 * BaseModel.
	 */
	@Override
	public String getMsg() {
		return this.msg;
	}
	public int getPageNum() {
		return pageNum;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getShowWriteMsgIntercept() {
		return showWriteMsgIntercept;
	}
	public int getTotalUnread() {
		return totalUnread;
	}
	@Override
	public void setIsSucceed(String isSucceed) {
		this.isSucceed=isSucceed;
	}
	public void setListChat(List<Msg> listChat) {
		this.listChat = listChat;
	}
	@Override
	public void setMsg(String msg) {
		this.msg=msg;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
		this.showWriteMsgIntercept = showWriteMsgIntercept;
	}
	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}
	public void setTotalUnread(int totalUnread) {
		this.totalUnread = totalUnread;
	}
	@Override
	public String toString() {
		// Prints pageNum, pageSize, systemTime, isSucceed, the intercept flag, totalUnread and
		// listChat, but not msg.
		return "MsgBox{, pageNum=" + pageNum + ", pageSize='"
				+ pageSize + "', systemTime='" + systemTime + "', isSucceed='"
				+ isSucceed + "', showWriteMsgIntercept='"
				+ showWriteMsgIntercept + "', totalUnread=" + totalUnread
				+ ", listChat=" + listChat + "}";
	}
	
}
