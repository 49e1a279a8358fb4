/*
 * Holds a full user profile: account, password, contact and identity strings, many int codes and
 * flags, a UserBase named English and a list of Image. As a Parcelable, Android can pass it
 * between components. writeToParcel writes the fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order, so the two
 * sequences of calls must stay in step. Getters and setters only copy values, and toString prints
 * every field.
 */
package com.alterel.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 我的用户信息
 */
public class User implements Parcelable {

    /**
     * Written with writeParcelable and read with readParcelable, so UserBase must itself be a
     * Parcelable with a CREATOR; a null value comes back as null.
     */
    UserBase userBaseEnglish;
    /**
     * The String fields start as null, and writeString and readString carry null across a parcel
     * unchanged.
     */
    String account;
    String password;
    String birthday;
    String name;
    String cardNo;
    String mobile;
    String listDisposition;
    String listHobby;
    String loginTime;
    String sex;
    /**
     * The int fields start as 0 when unset; nothing here limits their range, so they hold whatever
     * codes the caller stores.
     */
    int occupation;
    int bloodType;
    int sign;
    int houseStatus;
    int yiDiLian;
    int iLikeType;
    int premaritalSex;
    int parentsLiveWith;
    int charm;
    int childStatus;
    int isBeanUser;
    int isMonthly;
    int level;
    int isAuthentication;
    int onlineState;
    int isFollow;
    int isBlackList;
    int isSayHello;
    int followNum;
    int beanCurrencyCount;
    /**
     * nameState is the only String among the int fields; it is written and read between
     * beanCurrencyCount and monologueState.
     */
    String nameState;
    int monologueState;
    int isMatchmakerUser;
    int isVerifyIdentity;
    int isVerifyServiceman;
    int isShowLoveInsurance;
    int infoLevel;
    int isBuyInsurance;
    int isVerifyQQ;
    int isVerifyMobile;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList(Image.CREATOR), so Image
     * must be a Parcelable with a static CREATOR; a null list comes back as null, not as an empty
     * list.
     */
    List<Image> listImage;

    /**
     * The no-argument constructor leaves every field at its default, for callers that fill the
     * object through setters.
     */
    public User() {
    }


    /**
     * Rebuilds a User from a parcel made by writeToParcel. Each read takes the next value in the
     * stream, so the reads must match the writes one for one. For example, swapping the reads of
     * occupation and bloodType would silently give each field the other's value, and reading a
     * String where an int was written would shift every later field.
     */
    protected User(Parcel in) {
        // Passing UserBase's class loader lets the parcel find the UserBase class when it
        // unmarshals the nested object.
        userBaseEnglish = in.readParcelable(UserBase.class.getClassLoader());
        account = in.readString();
        password = in.readString();
        birthday = in.readString();
        name = in.readString();
        cardNo = in.readString();
        mobile = in.readString();
        listDisposition = in.readString();
        listHobby = in.readString();
        loginTime = in.readString();
        sex = in.readString();
        occupation = in.readInt();
        bloodType = in.readInt();
        sign = in.readInt();
        houseStatus = in.readInt();
        yiDiLian = in.readInt();
        iLikeType = in.readInt();
        premaritalSex = in.readInt();
        parentsLiveWith = in.readInt();
        charm = in.readInt();
        childStatus = in.readInt();
        isBeanUser = in.readInt();
        isMonthly = in.readInt();
        level = in.readInt();
        isAuthentication = in.readInt();
        onlineState = in.readInt();
        isFollow = in.readInt();
        isBlackList = in.readInt();
        isSayHello = in.readInt();
        followNum = in.readInt();
        beanCurrencyCount = in.readInt();
        // Reads a String here because writeToParcel writes nameState at this point; reading it as
        // an int would misalign monologueState and every field after it.
        nameState = in.readString();
        monologueState = in.readInt();
        isMatchmakerUser = in.readInt();
        isVerifyIdentity = in.readInt();
        isVerifyServiceman = in.readInt();
        isShowLoveInsurance = in.readInt();
        infoLevel = in.readInt();
        isBuyInsurance = in.readInt();
        isVerifyQQ = in.readInt();
        isVerifyMobile = in.readInt();
        // Must stay the last read, to match the final writeTypedList call.
        listImage = in.createTypedArrayList(Image.CREATOR);
    }

    /**
     * The Android framework looks up this public static CREATOR field by name to rebuild User
     * objects and arrays; without it, unparcelling a User throws an exception.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        // newArray only allocates an array of nulls of the requested size.
        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * The accessors only read or assign fields. None of them validates input or copies lists, so
     * getListImage returns the stored list itself.
     */
    public String getAccount() {
        return account;
    }

    public int getBeanCurrencyCount() {
        return beanCurrencyCount;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getBloodType() {
        return bloodType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getCharm() {
        return charm;
    }

    public int getChildStatus() {
        return childStatus;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getHouseStatus() {
        return houseStatus;
    }

    public int getInfoLevel() {
        return infoLevel;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public int getIsBeanUser() {
        return isBeanUser;
    }

    public int getIsBlackList() {
        return isBlackList;
    }

    public int getIsBuyInsurance() {
        return isBuyInsurance;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getIsMatchmakerUser() {
        return isMatchmakerUser;
    }

    public int getIsMonthly() {
        return isMonthly;
    }

    public int getIsSayHello() {
        return isSayHello;
    }

    public int getIsShowLoveInsurance() {
        return isShowLoveInsurance;
    }

    public int getIsVerifyIdentity() {
        return isVerifyIdentity;
    }

    public int getIsVerifyMobile() {
        return isVerifyMobile;
    }

    public int getIsVerifyQQ() {
        return isVerifyQQ;
    }

    public int getIsVerifyServiceman() {
        return isVerifyServiceman;
    }

    public int getLevel() {
        return level;
    }

    public String getListDisposition() {
        return listDisposition;
    }

    public String getListHobby() {
        return listHobby;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMonologueState() {
        return monologueState;
    }

    public String getName() {
        return name;
    }

    public String getNameState() {
        return nameState;
    }

    public int getOccupation() {
        return occupation;
    }

    public int getOnlineState() {
        return onlineState;
    }

    public int getParentsLiveWith() {
        return parentsLiveWith;
    }

    public String getPassword() {
        return password;
    }

    public int getPremaritalSex() {
        return premaritalSex;
    }

    public String getSex() {
        return sex;
    }

    public int getSign() {
        return sign;
    }

    public UserBase getUserBaseEnglish() {
        return userBaseEnglish;
    }

    public int getYiDiLian() {
        return yiDiLian;
    }

    /**
     * getiLikeType and setiLikeType keep the lower-case i of the field name, so bean tools derive
     * the property name iLikeType from them.
     */
    public int getiLikeType() {
        return iLikeType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBeanCurrencyCount(int beanCurrencyCount) {
        this.beanCurrencyCount = beanCurrencyCount;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(int bloodType) {
        this.bloodType = bloodType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCharm(int charm) {
        this.charm = charm;
    }

    public void setChildStatus(int childStatus) {
        this.childStatus = childStatus;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setHouseStatus(int houseStatus) {
        this.houseStatus = houseStatus;
    }

    public void setInfoLevel(int infoLevel) {
        this.infoLevel = infoLevel;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public void setIsBeanUser(int isBeanUser) {
        this.isBeanUser = isBeanUser;
    }

    public void setIsBlackList(int isBlackList) {
        this.isBlackList = isBlackList;
    }

    public void setIsBuyInsurance(int isBuyInsurance) {
        this.isBuyInsurance = isBuyInsurance;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsMatchmakerUser(int isMatchmakerUser) {
        this.isMatchmakerUser = isMatchmakerUser;
    }

    public void setIsMonthly(int isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setIsSayHello(int isSayHello) {
        this.isSayHello = isSayHello;
    }

    public void setIsShowLoveInsurance(int isShowLoveInsurance) {
        this.isShowLoveInsurance = isShowLoveInsurance;
    }

    public void setIsVerifyIdentity(int isVerifyIdentity) {
        this.isVerifyIdentity = isVerifyIdentity;
    }

    public void setIsVerifyMobile(int isVerifyMobile) {
        this.isVerifyMobile = isVerifyMobile;
    }

    public void setIsVerifyQQ(int isVerifyQQ) {
        this.isVerifyQQ = isVerifyQQ;
    }

    public void setIsVerifyServiceman(int isVerifyServiceman) {
        this.isVerifyServiceman = isVerifyServiceman;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setListDisposition(String listDisposition) {
        this.listDisposition = listDisposition;
    }

    public void setListHobby(String listHobby) {
        this.listHobby = listHobby;
    }

    /**
     * The setter keeps the caller's list, so later changes to that list also change what
     * writeToParcel sends.
     */
    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMonologueState(int monologueState) {
        this.monologueState = monologueState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public void setOccupation(int occupation) {
        this.occupation = occupation;
    }

    public void setOnlineState(int onlineState) {
        this.onlineState = onlineState;
    }

    public void setParentsLiveWith(int parentsLiveWith) {
        this.parentsLiveWith = parentsLiveWith;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPremaritalSex(int premaritalSex) {
        this.premaritalSex = premaritalSex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setUserBaseEnglish(UserBase userBaseEnglish) {
        this.userBaseEnglish = userBaseEnglish;
    }

    public void setYiDiLian(int yiDiLian) {
        this.yiDiLian = yiDiLian;
    }

    public void setiLikeType(int iLikeType) {
        this.iLikeType = iLikeType;
    }

    /**
     * Prints all fields in declaration order, with userBaseEnglish and listImage shown through
     * their own toString methods; unset strings show as 'null' and unset ints as 0.
     */
    @Override
    public String toString() {
        return "User{" +
                "userBaseEnglish=" + userBaseEnglish +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", listDisposition='" + listDisposition + '\'' +
                ", listHobby='" + listHobby + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", sex='" + sex + '\'' +
                ", occupation=" + occupation +
                ", bloodType=" + bloodType +
                ", sign=" + sign +
                ", houseStatus=" + houseStatus +
                ", yiDiLian=" + yiDiLian +
                ", iLikeType=" + iLikeType +
                ", premaritalSex=" + premaritalSex +
                ", parentsLiveWith=" + parentsLiveWith +
                ", charm=" + charm +
                ", childStatus=" + childStatus +
                ", isBeanUser=" + isBeanUser +
                ", isMonthly=" + isMonthly +
                ", level=" + level +
                ", isAuthentication=" + isAuthentication +
                ", onlineState=" + onlineState +
                ", isFollow=" + isFollow +
                ", isBlackList=" + isBlackList +
                ", isSayHello=" + isSayHello +
                ", followNum=" + followNum +
                ", beanCurrencyCount=" + beanCurrencyCount +
                ", nameState='" + nameState + '\'' +
                ", monologueState=" + monologueState +
                ", isMatchmakerUser=" + isMatchmakerUser +
                ", isVerifyIdentity=" + isVerifyIdentity +
                ", isVerifyServiceman=" + isVerifyServiceman +
                ", isShowLoveInsurance=" + isShowLoveInsurance +
                ", infoLevel=" + infoLevel +
                ", isBuyInsurance=" + isBuyInsurance +
                ", isVerifyQQ=" + isVerifyQQ +
                ", isVerifyMobile=" + isVerifyMobile +
                ", listImage=" + listImage +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case the framework
     * expects to be flagged here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. The flags argument i goes
     * only to writeParcelable for the nested UserBase. Adding a field means adding a write here
     * and a read at the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(userBaseEnglish, i);
        parcel.writeString(account);
        parcel.writeString(password);
        parcel.writeString(birthday);
        parcel.writeString(name);
        parcel.writeString(cardNo);
        parcel.writeString(mobile);
        parcel.writeString(listDisposition);
        parcel.writeString(listHobby);
        parcel.writeString(loginTime);
        parcel.writeString(sex);
        // The run of ints starts here and continues through beanCurrencyCount, matching the block
        // of readInt calls in the constructor.
        parcel.writeInt(occupation);
        parcel.writeInt(bloodType);
        parcel.writeInt(sign);
        parcel.writeInt(houseStatus);
        parcel.writeInt(yiDiLian);
        parcel.writeInt(iLikeType);
        parcel.writeInt(premaritalSex);
        parcel.writeInt(parentsLiveWith);
        parcel.writeInt(charm);
        parcel.writeInt(childStatus);
        parcel.writeInt(isBeanUser);
        parcel.writeInt(isMonthly);
        parcel.writeInt(level);
        parcel.writeInt(isAuthentication);
        parcel.writeInt(onlineState);
        parcel.writeInt(isFollow);
        parcel.writeInt(isBlackList);
        parcel.writeInt(isSayHello);
        parcel.writeInt(followNum);
        parcel.writeInt(beanCurrencyCount);
        // nameState breaks the run of ints, just as readString does at the same point in the
        // constructor.
        parcel.writeString(nameState);
        parcel.writeInt(monologueState);
        parcel.writeInt(isMatchmakerUser);
        parcel.writeInt(isVerifyIdentity);
        parcel.writeInt(isVerifyServiceman);
        parcel.writeInt(isShowLoveInsurance);
        parcel.writeInt(infoLevel);
        parcel.writeInt(isBuyInsurance);
        parcel.writeInt(isVerifyQQ);
        parcel.writeInt(isVerifyMobile);
        // The list goes last. writeTypedList writes its size, or -1 for a null list, then each
        // element through Image's own writeToParcel.
        parcel.writeTypedList(listImage);
    }
}
