/*
 * Holds the editable profile fields work, area, monologue, hobby list, nick name and birthday,
 * with public fields and matching accessors that only copy values.
 */
package com.alterel.entity;

public class UpMyInfo {

    public Area area;
    /**
     * birthday is kept as text, and nothing here checks its format.
     */
    public String birthday;
    /**
     * listHoby is a single String rather than a List, so several hobbies have to fit into that one
     * text; getListHoby and setListHoby pass it through unchanged.
     */
    public String listHoby;
    public String monologue;
    public String nickName;

    public String work;

    public Area getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getListHoby() {
        return listHoby;
    }

    public String getMonologue() {
        return monologue;
    }

    public String getNickName() {
        return nickName;
    }

    public String getWork() {
        return work;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setListHoby(String listHoby) {
        this.listHoby = listHoby;
    }

    public void setMonologue(String monologue) {
        this.monologue = monologue;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setWork(String work) {
        this.work = work;
    }

    /**
     * Prints work first and birthday last, in an order different from the declarations; area
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "UpMyInfo{" +
                "work='" + work + '\'' +
                ", area=" + area +
                ", monologue='" + monologue + '\'' +
                ", listHoby='" + listHoby + '\'' +
                ", nickName='" + nickName + '\'' +
                ", birthday='" + birthday + '\'' +
                '}';
    }
}
