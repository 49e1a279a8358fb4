/*
 * Holds one user's profile values with plain getters and setters, and lets the whole profile cross
 * Android component or process boundaries as a Parcelable. writeToParcel flattens every field in a
 * fixed sequence. The protected Parcel constructor, reached through CREATOR, reads the values back
 * in exactly that sequence. These two lists are the only contract between writer and reader, so
 * they must always change together. Image and Area travel as nested Parcelables; the other fields
 * travel as strings, ints and one long.
 */
package com.alterel.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户基本信息
 */
public class UserBase implements  Parcelable{


    /**
     * Fields are package-private and have no initializers. Until a setter or the Parcel
     * constructor assigns them, ints hold 0, regTime holds 0L and references hold null.
     */
    String id;//用户id
    String nickName;//昵称
    /**
     * Parceled as a nested object. A null image survives a round trip because writeParcelable
     * writes a null marker, which readParcelable turns back into null.
     */
    Image image;//头像
    int age;//年龄
    int sex;//性别
    /**
     * Kept as a String, separate from heightCm. It goes through writeString and readString, so a
     * null value comes back as null.
     */
    String height;//身高
    int education;//学历
    int weight;//体重
    int income;//月收入
    /**
     * The only long field. It must be written with writeLong and read with readLong; using an int
     * call on either side would shift every value read after it.
     */
    long regTime; //注册时间
    int maritalStatus;//婚姻状态
    String monologue;//独白
    int isBeanUser;
    int isMonthly; //月包
    int isVip;
    int level;
    int isAuthentication; //是否认证
    int isLock;
    String country; // 国家
    String stat;
    String district;
    /**
     * Like image, this is a nested Parcelable that may be null and is read back with its own class
     * loader.
     */
    Area area;
    String language; // 语言
    String bodyType;
    String heightCm;
    String spokenLanguage;
    int constellation; //星座


    /**
     * The getters and setters below return or assign each field as-is with no checks. Negative
     * ints, empty strings and nulls are all accepted and handed back unchanged.
     */
    public int getAge() {
        return age;
    }

    public Area getArea() {
        return area;
    }

    public String getBodyType() {
        return bodyType;
    }

    public int getConstellation() {
        return constellation;
    }

    public String getCountry() {
        return country;
    }

    public String getDistrict() {
        return district;
    }

    public int getEducation() {
        return education;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightCm() {
        return heightCm;
    }

    public String getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }

    public int getIncome() {
        return income;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public int getIsBeanUser() {
        return isBeanUser;
    }

    public int getIsLock() {
        return isLock;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getLanguage() {
        return language;
    }

    public int getLevel() {
        return level;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public long getRegTime() {
        return regTime;
    }

    public int getSex() {
        return sex;
    }

    public String getSpokenLanguage() {
        return spokenLanguage;
    }

    public String getStat() {
        return stat;
    }

    public int getWeight() {
        return weight;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setConstellation(int constellation) {
        this.constellation = constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHeightCm(String heightCm) {
        this.heightCm = heightCm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setIsBeanUser(int isBeanUser) {
        this.isBeanUser = isBeanUser;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRegTime(long regTime) {
        this.regTime = regTime;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSpokenLanguage(String spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. String fields are wrapped in quotes, so a null
        // one shows as 'null'; image and area print through their own toString, or as null.
        return "UserBase{" +
                "id='" + id + '\'' +
                ", nickName='" + nickName + '\'' +
                ", image=" + image +
                ", age=" + age +
                ", sex=" + sex +
                ", height='" + height + '\'' +
                ", education=" + education +
                ", weight=" + weight +
                ", income=" + income +
                ", regTime=" + regTime +
                ", maritalStatus=" + maritalStatus +
                ", monologue='" + monologue + '\'' +
                ", isBeanUser=" + isBeanUser +
                ", isMonthly=" + isMonthly +
                ", isVip=" + isVip +
                ", level=" + level +
                ", isAuthentication=" + isAuthentication +
                ", isLock=" + isLock +
                ", country='" + country + '\'' +
                ", stat='" + stat + '\'' +
                ", district='" + district + '\'' +
                ", area=" + area +
                ", language='" + language + '\'' +
                ", bodyType='" + bodyType + '\'' +
                ", heightCm='" + heightCm + '\'' +
                ", spokenLanguage='" + spokenLanguage + '\'' +
                ", constellation=" + constellation +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form declares no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads the same 27 values in
        // the same order and with the same types. Adding, removing or reordering a line on only
        // one side makes every later read pick up the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.nickName);
        // The incoming flags are passed on so the nested object is written with the same flags as
        // this one.
        dest.writeParcelable(this.image, flags);
        dest.writeInt(this.age);
        dest.writeInt(this.sex);
        dest.writeString(this.height);
        dest.writeInt(this.education);
        dest.writeInt(this.weight);
        dest.writeInt(this.income);
        dest.writeLong(this.regTime);
        dest.writeInt(this.maritalStatus);
        dest.writeString(this.monologue);
        dest.writeInt(this.isBeanUser);
        dest.writeInt(this.isMonthly);
        dest.writeInt(this.isVip);
        dest.writeInt(this.level);
        dest.writeInt(this.isAuthentication);
        dest.writeInt(this.isLock);
        dest.writeString(this.country);
        dest.writeString(this.stat);
        dest.writeString(this.district);
        dest.writeParcelable(this.area, flags);
        dest.writeString(this.language);
        dest.writeString(this.bodyType);
        dest.writeString(this.heightCm);
        dest.writeString(this.spokenLanguage);
        dest.writeInt(this.constellation);
    }

    /**
     * Leaves every field at its default so it can be filled through the setters.
     */
    public UserBase() {
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR. A subclass could call it
     * first and then read any values it appended after constellation.
     */
    protected UserBase(Parcel in) {
        this.id = in.readString();
        this.nickName = in.readString();
        // Passing Image's class loader lets readParcelable resolve the nested class; the Area read
        // further down does the same for Area.
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.age = in.readInt();
        this.sex = in.readInt();
        this.height = in.readString();
        this.education = in.readInt();
        this.weight = in.readInt();
        this.income = in.readInt();
        this.regTime = in.readLong();
        this.maritalStatus = in.readInt();
        this.monologue = in.readString();
        this.isBeanUser = in.readInt();
        this.isMonthly = in.readInt();
        this.isVip = in.readInt();
        this.level = in.readInt();
        this.isAuthentication = in.readInt();
        this.isLock = in.readInt();
        this.country = in.readString();
        this.stat = in.readString();
        this.district = in.readString();
        this.area = in.readParcelable(Area.class.getClassLoader());
        this.language = in.readString();
        this.bodyType = in.readString();
        this.heightCm = in.readString();
        this.spokenLanguage = in.readString();
        this.constellation = in.readInt();
    }

    /**
     * Android looks up this static field by the exact name CREATOR when it unparcels a UserBase.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<UserBase> CREATOR = new Parcelable.Creator<UserBase>() {
        @Override
        public UserBase createFromParcel(Parcel source) {
            return new UserBase(source);
        }

        @Override
        public UserBase[] newArray(int size) {
            return new UserBase[size];
        }
    };
}
