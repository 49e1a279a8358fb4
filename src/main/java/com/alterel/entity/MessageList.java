/*
 * Wraps one batch of Message entries on top of a BaseModel result, together with a long system
 * time, the last message id, an icon URL and several String flags. Every accessor is a plain read
 * or overwrite of one field.
 */
package com.alterel.entity;

import java.util.List;

public class MessageList extends BaseModel {
	/**
	 * A long here, while MsgBox keeps its systemTime as a String, so the two values are not
	 * directly interchangeable.
	 */
	long systemTime;
	String lastMsgId;
	String ownerIconUrl;
	String showWriteMsgIntercept;
	String payType;
	String isShowSendVipByPraise;
	String payWay;
	List<Message> listMsg;
	public String getIsShowSendVipByPraise() {
		return isShowSendVipByPraise;
	}
	public String getLastMsgId() {
		return lastMsgId;
	}
	public List<Message> getListMsg() {
		return listMsg;
	}
	public String getOwnerIconUrl() {
		return ownerIconUrl;
	}
	public String getPayType() {
		return payType;
	}
	public String getPayWay() {
		return payWay;
	}
	public String getShowWriteMsgIntercept() {
		return showWriteMsgIntercept;
	}
	public long getSystemTime() {
		return systemTime;
	}
	public void setIsShowSendVipByPraise(String isShowSendVipByPraise) {
		this.isShowSendVipByPraise = isShowSendVipByPraise;
	}
	public void setLastMsgId(String lastMsgId) {
		this.lastMsgId = lastMsgId;
	}
	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show
	 * through getListMsg; null is stored as given.
	 */
	public void setListMsg(List<Message> listMsg) {
		this.listMsg = listMsg;
	}
	public void setOwnerIconUrl(String ownerIconUrl) {
		this.ownerIconUrl = ownerIconUrl;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
		this.showWriteMsgIntercept = showWriteMsgIntercept;
	}
	public void setSystemTime(long systemTime) {
		this.systemTime = systemTime;
	}
	@Override
	public String toString() {
		// Only this class's own fields are printed; nothing inherited from BaseModel appears in
		// the result.
		return "MessageList{systemTime=" + systemTime + ", lastMsgId='"
				+ lastMsgId + "', ownerIconUrl='" + ownerIconUrl
				+ "', showWriteMsgIntercept='" + showWriteMsgIntercept
				+ "', payType='" + payType + "', isShowSendVipByPraise='"
				+ isShowSendVipByPraise + "', payWay='" + payWay + "', listMsg="
				+ listMsg + "}";
	}
	
}
