/*
 * Holds a login response: a success flag and message, a session id and token, several String
 * switches for showing or intercepting parts of the flow, two templates, two string lists, and the
 * signed-in user as a User. It implements Serializable, so a whole instance, nested User and lists
 * included, can be written with Java serialization. Every field is public and also reachable
 * through getters and setters.
 */
package com.alterel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape. Adding or removing
 * a member therefore changes it, and copies serialized earlier then fail to read.
 */
public class LoginEntity implements Serializable {

    public String checkInTemplate;
    public String introduceTemplate;
    /**
     * The isShow switches and isInterceptSteps2 are Strings, so they are compared with equals, and
     * a missing value arrives as null, not false.
     */
    public String isInterceptSteps2;
    public String isShowOneYuanDialog;
    public String isShowPraiseDialog;
    public String isShowService;
    public String isShowUploadImg;
    public String isSucceed;
    public String msg;
    public String sessionId;
    public String token;
    /**
     * Whenever this field is non-null, serializing succeeds only if User is Serializable too;
     * otherwise writeObject throws NotSerializableException.
     */
    public User userEnglish;//国际
    /**
     * The lists are stored and returned by reference, so changes a caller makes to a returned list
     * show up in this object. The list's runtime class must also be serializable.
     */
    public List<String> leaveTemplates;
    public List<String> recallTags;

    public String getCheckInTemplate() {
        return checkInTemplate;
    }

    public String getIntroduceTemplate() {
        return introduceTemplate;
    }

    public String getIsInterceptSteps2() {
        return isInterceptSteps2;
    }

    public String getIsShowOneYuanDialog() {
        return isShowOneYuanDialog;
    }

    public String getIsShowPraiseDialog() {
        return isShowPraiseDialog;
    }

    public String getIsShowService() {
        return isShowService;
    }

    public String getIsShowUploadImg() {
        return isShowUploadImg;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public List<String> getLeaveTemplates() {
        return leaveTemplates;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getRecallTags() {
        return recallTags;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public User getUserEnglish() {
        return userEnglish;
    }

    public void setCheckInTemplate(String checkInTemplate) {
        this.checkInTemplate = checkInTemplate;
    }

    public void setIntroduceTemplate(String introduceTemplate) {
        this.introduceTemplate = introduceTemplate;
    }

    public void setIsInterceptSteps2(String isInterceptSteps2) {
        this.isInterceptSteps2 = isInterceptSteps2;
    }

    public void setIsShowOneYuanDialog(String isShowOneYuanDialog) {
        this.isShowOneYuanDialog = isShowOneYuanDialog;
    }

    public void setIsShowPraiseDialog(String isShowPraiseDialog) {
        this.isShowPraiseDialog = isShowPraiseDialog;
    }

    public void setIsShowService(String isShowService) {
        this.isShowService = isShowService;
    }

    public void setIsShowUploadImg(String isShowUploadImg) {
        this.isShowUploadImg = isShowUploadImg;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setLeaveTemplates(List<String> leaveTemplates) {
        this.leaveTemplates = leaveTemplates;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecallTags(List<String> recallTags) {
        this.recallTags = recallTags;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserEnglish(User userEnglish) {
        this.userEnglish = userEnglish;
    }




    @Override
    public String toString() {
        // Prints userEnglish under the label user, through User's own toString.
        return "LoginEntity{" +
                "checkInTemplate='" + checkInTemplate + '\'' +
                ", introduceTemplate='" + introduceTemplate + '\'' +
                ", isInterceptSteps2='" + isInterceptSteps2 + '\'' +
                ", isShowOneYuanDialog='" + isShowOneYuanDialog + '\'' +
                ", isShowPraiseDialog='" + isShowPraiseDialog + '\'' +
                ", isShowService='" + isShowService + '\'' +
                ", isShowUploadImg='" + isShowUploadImg + '\'' +
                ", isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", token='" + token + '\'' +
                ", user=" + userEnglish +
                ", leaveTemplates=" + leaveTemplates +
                ", recallTags=" + recallTags +
                '}';
    }
}
