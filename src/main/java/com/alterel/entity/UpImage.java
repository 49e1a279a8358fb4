/*
 * Holds the reply to an image upload: the Image, an isSucceed string and a message. The fields are
 * public, so they can be read or set directly as well as through the accessors. toString prints
 * the Image through its own toString.
 */
package com.alterel.entity;

/**
 * @description: 上传图片
 */
public class UpImage {

    public Image image;
    public String isSucceed;
    public String msg;

    public Image getImage() {
        return image;
    }

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "UpImage{" +
                "image=" + image +
                ", isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
