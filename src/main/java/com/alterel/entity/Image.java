/*
 * Describes one picture: an id, a state int and an isMain int, two thumbnail URLs and a full URL,
 * plus status, language, country and a local path. As a Parcelable it flattens only id, state,
 * isMain and the three URL strings, and the Parcel constructor reads the same six back in that
 * order. That leaves status, language, country and localPath null on the rebuilt copy.
 */
package com.alterel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    String id;// 图片ID
    int state; //状态
    /**
     * isMain is an int, so the setter accepts any value; what each value means is set by the code
     * that fills it.
     */
    int isMain;  //是否主图
    String thumbnailUrl;//缩略图地址
    String thumbnailUrlM;//缩略图
    String imageUrl;//图片地址
    String status;
    String language;
    String country;
    String localPath;

    public Image() {
    }

    /**
     * The read order is string, int, int, string, string, string, matching writeToParcel. Reading
     * an int where a string was written misaligns every field after it.
     */
    protected Image(Parcel in) {
        id = in.readString();
        state = in.readInt();
        isMain = in.readInt();
        thumbnailUrl = in.readString();
        thumbnailUrlM = in.readString();
        imageUrl = in.readString();

    }

    /**
     * Android finds this field by the name CREATOR when rebuilding an Image from a Parcel, and
     * newArray returns an array of nulls.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public String getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getThumbnailUrlM() {
        return thumbnailUrlM;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsMain(int inMain) {
        this.isMain = inMain;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailUrlM(String thumbnailUrlM) {
        this.thumbnailUrlM = thumbnailUrlM;
    }

    @Override
    public String toString() {
        // Prints all ten fields, including the four that a parcel round trip does not carry, so a
        // copy and its source can print differently.
        return "Image{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", isMain=" + isMain +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", thumbnailUrlM='" + thumbnailUrlM + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", status='" + status + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", localPath='" + localPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor: adding a field means writing it
        // here and reading it there at the same position. The flags argument is not consulted.
        dest.writeString(id);
        dest.writeInt(state);
        dest.writeInt(isMain);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbnailUrlM);
        dest.writeString(imageUrl);
    }
}
