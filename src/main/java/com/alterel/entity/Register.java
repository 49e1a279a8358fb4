/*
 * Holds the data of a registration: user name and password, registration time, token and session
 * id, several switch values kept as strings, two string lists, a list of UserBase entries and a
 * full User. It extends BaseModel and adds only plain fields with getters and setters.
 */
package com.alterel.entity;

import java.util.List;

/**
 * @description: 注册
 */
public class Register extends BaseModel {
    String userName;
    String password;
    String regTime;
    String token;
    /**
     * The is... fields are Strings, not booleans, so their meaning depends on the text a caller
     * compares them against; nothing here converts them.
     */
    String isQaSwitch;
    /**
     * The lists are stored by reference and are null if never set, so callers that iterate them
     * must check for null first.
     */
    List<String> recallTags;
    List<String> listName;
    List<UserBase> listUser;
    /**
     * Read and written through getUserPandora and setUserPandora, but toString labels this field
     * user.
     */
    User userPandora;
    String introduceTemplate;
    String isInterceptSteps2;
    String isShowOneYuanDialog;
    /**
     * sessionId, like token, is a plain string that nothing here checks for null or empty.
     */
    String sessionId;

    public String getIntroduceTemplate() {
        return introduceTemplate;
    }

    public String getIsInterceptSteps2() {
        return isInterceptSteps2;
    }

    public String getIsQaSwitch() {
        return isQaSwitch;
    }

    public String getIsShowOneYuanDialog() {
        return isShowOneYuanDialog;
    }

    public List<String> getListName() {
        return listName;
    }

    public List<UserBase> getListUser() {
        return listUser;
    }

    public String getPassword() {
        return password;
    }

    public List<String> getRecallTags() {
        return recallTags;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public User getUserPandora() {
        return userPandora;
    }

    public void setIntroduceTemplate(String introduceTemplate) {
        this.introduceTemplate = introduceTemplate;
    }

    public void setIsInterceptSteps2(String isInterceptSteps2) {
        this.isInterceptSteps2 = isInterceptSteps2;
    }

    public void setIsQaSwitch(String isQaSwitch) {
        this.isQaSwitch = isQaSwitch;
    }

    public void setIsShowOneYuanDialog(String isShowOneYuanDialog) {
        this.isShowOneYuanDialog = isShowOneYuanDialog;
    }

    public void setListName(List<String> listName) {
        this.listName = listName;
    }

    public void setListUser(List<UserBase> listUser) {
        this.listUser = listUser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecallTags(List<String> recallTags) {
        this.recallTags = recallTags;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPandora(User userPandora) {
        this.userPandora = userPandora;
    }

    /**
     * Covers only the fields declared in this class, not those of BaseModel. The lists and
     * userPandora print through their own toString methods.
     */
    @Override
    public String toString() {
        return "Register{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", regTime='" + regTime + '\'' +
                ", token='" + token + '\'' +
                ", isQaSwitch='" + isQaSwitch + '\'' +
                ", recallTags=" + recallTags +
                ", listName=" + listName +
                ", listUser=" + listUser +
                ", user=" + userPandora +
                ", introduceTemplate='" + introduceTemplate + '\'' +
                ", isInterceptSteps2='" + isInterceptSteps2 + '\'' +
                ", isShowOneYuanDialog='" + isShowOneYuanDialog + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
