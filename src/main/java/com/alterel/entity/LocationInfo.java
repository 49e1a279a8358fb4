/*
 * Holds one resolved location: a full address string, its parts from province down to street
 * number, a city code, and latitude and longitude. All of them are Strings with plain accessors
 * and no checks.
 */
package com.alterel.entity;

public class LocationInfo {
    /**
     * addrStr is stored apart from the parts below, and nothing here builds it from them or keeps
     * them consistent.
     */
    String addrStr;
    String province;
    String city;
    String cityCode;
    String district;
    String street;
    String streetNumber;
    /**
     * latitude and longitude are Strings, so maths on them needs Double.parseDouble, which throws
     * NullPointerException on null and NumberFormatException on text such as "n/a".
     */
    String latitude;
    String longitude;


    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, each one quoted, so a null shows as 'null'.
        return "LocationInfo{" +
                "addrStr='" + addrStr + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", district='" + district + '\'' +
                ", street='" + street + '\'' +
                ", streetNumber='" + streetNumber + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
