/*
 * Wraps a single Area reference with a getter, a setter and a toString that nests Area's own
 * toString.
 */
package com.alterel.entity;

public class AreaBean {
    private Area area;

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    @Override
    public String toString() {
        return "AreaBean{" +
                "area=" + area +
                '}';
    }
}
