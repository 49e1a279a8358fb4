/*
 * Carries one message record: its ids, language and country, its kind, text or audio details, a
 * receive status, a long creation stamp and an optional nested QaQuestion. The accessors only read
 * and overwrite fields, and none of them derives or validates a value.
 */
package com.alterel.entity;

public class Message {
	String id;
	String language;
	String country;
	String uid;
	String msgType;
	String content;
	String audioUrl;
	/**
	 * audioTime is a String, unlike the long createDate, so any arithmetic on it needs parsing by
	 * the caller first.
	 */
	String audioTime;
	String recevStatus;
	/**
	 * Defaults to 0 when never set, so 0 and an absent value cannot be told apart.
	 */
	long createDate;
	QaQuestion qaQuestion;
	public String getAudioTime() {
		return audioTime;
	}
	public String getAudioUrl() {
		return audioUrl;
	}
	public String getContent() {
		return content;
	}
	public String getCountry() {
		return country;
	}
	public long getCreateDate() {
		return createDate;
	}
	public String getId() {
		return id;
	}
	public String getLanguage() {
		return language;
	}
	public String getMsgType() {
		return msgType;
	}
	public QaQuestion getQaQuestion() {
		return qaQuestion;
	}
	public String getRecevStatus() {
		return recevStatus;
	}
	public String getUid() {
		return uid;
	}
	public void setAudioTime(String audioTime) {
		this.audioTime = audioTime;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
	public void setQaQuestion(QaQuestion qaQuestion) {
		this.qaQuestion = qaQuestion;
	}
	public void setRecevStatus(String recevStatus) {
		this.recevStatus = recevStatus;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	@Override
	public String toString() {
		// String fields are wrapped in single quotes, so a null one prints as 'null'; createDate
		// and qaQuestion are unquoted, and qaQuestion prints through its own toString.
		return "Message{id='" + id + "', language='" + language + "', country='"
				+ country + "', uid='" + uid + "', msgType='" + msgType
				+ "', content='" + content + "', audioUrl='" + audioUrl
				+ "', audioTime='" + audioTime + "', recevStatus='" + recevStatus
				+ "', createDate=" + createDate + ", qaQuestion=" + qaQuestion
				+ "}";
	}
	
}
