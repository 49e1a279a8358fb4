/*
 * Holds a version check result as five public Strings: whether to update, a type, update text, the
 * new version code and a release date. The same values are also reachable through getters and
 * setters.
 */
package com.alterel.entity;

public class CheckRefresh {

    public String isUpdate;
    public String type;
    public String updateInfo;
    /**
     * newVersionCode is a String, so comparing it with a numeric version code needs
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    public String newVersionCode;
    public String releaseDate;


    public String getIsUpdate() {
        return isUpdate;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getType() {
        return type;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "CheckRefresh{" +
                "isUpdate='" + isUpdate + '\'' +
                ", type='" + type + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", newVersionCode='" + newVersionCode + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                '}';
    }
}
