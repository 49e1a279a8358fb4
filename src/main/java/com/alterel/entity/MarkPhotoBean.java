/*
 * Holds a list of MarkPhoto entries together with a success flag, a show flag and a separate size
 * string.
 */
package com.alterel.entity;

import java.util.List;

public class MarkPhotoBean {
    public String isSucceed;
    public String isShowMarkPhoto;
    public List<MarkPhoto> markPhotos;
    /**
     * markPhotoSize is set on its own and is not derived from markPhotos, so the two can disagree.
     */
    public String markPhotoSize;


    public String getIsShowMarkPhoto() {
        return isShowMarkPhoto;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMarkPhotoSize() {
        return markPhotoSize;
    }

    /**
     * Returns the stored list itself, which may be null. Callers should check it before iterating,
     * and any edit they make changes this object.
     */
    public List<MarkPhoto> getMarkPhotos() {
        return markPhotos;
    }

    public void setIsShowMarkPhoto(String isShowMarkPhoto) {
        this.isShowMarkPhoto = isShowMarkPhoto;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMarkPhotoSize(String markPhotoSize) {
        this.markPhotoSize = markPhotoSize;
    }

    public void setMarkPhotos(List<MarkPhoto> markPhotos) {
        this.markPhotos = markPhotos;
    }

    @Override
    public String toString() {
        return "MarkPhotoBean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", isShowMarkPhoto='" + isShowMarkPhoto + '\'' +
                ", markPhotos=" + markPhotos +
                ", markPhotoSize='" + markPhotoSize + '\'' +
                '}';
    }
}
