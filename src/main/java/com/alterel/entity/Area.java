/*
 * Area carries a three-level place selection (province, city and area, each as an id plus a name)
 * together with a country string and two index ints, and it can cross Android component boundaries
 * as a Parcelable. writeToParcel flattens the nine fields into a Parcel, and the protected Parcel
 * constructor, reached through CREATOR, reads them back in the same order, so the two lists must
 * always change together. Setters store values as given, with no checks.
 */
package com.alterel.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Area implements Parcelable {

    String country;
    int provinceId;
    String provinceName;
    int cityId;
    String cityName;
    int areaId;
    String areaName;
    int areaIndex;
    int cityIndex;
    public Area() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, int, string, int, string, int,
     * string, int, int. Swapping any two misaligns every later read, for example reading cityId
     * where provinceName was written.
     */
    protected Area(Parcel in) {
        country = in.readString();
        provinceId = in.readInt();
        provinceName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        areaId = in.readInt();
        areaName = in.readString();
        areaIndex = in.readInt();
        cityIndex = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding an Area from a
     * Parcel. newArray returns an array of nulls of the requested size.
     */
    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    public int getAreaId() {
        return areaId;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCityId() {
        return cityId;
    }

    public int getCityIndex() {
        return cityIndex;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountry() {
        return country;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityIndex(int cityIndex) {
        this.cityIndex = cityIndex;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        return "Area{" +
                "country='" + country + '\'' +
                ", provinceId=" + provinceId +
                ", provinceName='" + provinceName + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", areaId=" + areaId +
                ", areaName='" + areaName + '\'' +
                ", areaIndex=" + areaIndex +
                ", cityIndex=" + cityIndex +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor, and the flags argument is not
        // consulted. Parcel.writeString accepts null, so a null name comes back as null.
        dest.writeString(country);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeInt(areaId);
        dest.writeString(areaName);
        dest.writeInt(areaIndex);
        dest.writeInt(cityIndex);
    }
}
