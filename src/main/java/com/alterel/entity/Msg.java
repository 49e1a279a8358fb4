/*
 * Pairs an id with a Chat and a UserBase, and exposes the chat's unread count directly.
 */
package com.alterel.entity;

public class Msg {
	String id;
	Chat chat;
	UserBase userBase;
	public Chat getChat() {
		return chat;
	}
	public String getId() {
		return id;
	}
	/**
	 * Delegates to chat, so it throws NullPointerException if setChat was never called or was
	 * given null.
	 */
	public int getUnreadCount(){
		return this.chat.getUnreadCount();
	}
	public UserBase getUserBase() {
		return userBase;
	}
	/**
	 * Alias of getUserBase: both English-named accessors read and write the same userBase field.
	 */
	public UserBase getUserBaseEnglish() {
		return userBase;
	}
	public void setChat(Chat chat) {
		this.chat = chat;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setUserBase(UserBase userBase) {
		this.userBase = userBase;
	}
	public void setUserBaseEnglish(UserBase userBase) {
		this.userBase = userBase;
	}
	@Override
	public String toString() {
		return "Msg{id='" + id + "', chat=" + chat + ", userBaseEnglish="
				+ userBase + "}";
	}
	
}
