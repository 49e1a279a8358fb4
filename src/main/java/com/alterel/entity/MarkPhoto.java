/*
 * Holds one rated photo: id, image URL, score, added and updated times and status, all public
 * Strings with accessors. The snake_case names add_time and update_time carry over into
 * getAdd_time and setUpdate_time.
 */
package com.alterel.entity;

public class MarkPhoto {
    public String id;
    public String imageUrl;
    /**
     * score is text, so "9" ranks above "10" in String order; numeric sorting needs parsing first.
     */
    public String score;
    /**
     * Both times are Strings, and no format is fixed here.
     */
    public String add_time;
    public String update_time;
    public String status;


    public String getAdd_time() {
        return add_time;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        // Each field is quoted in the output, so a null shows as 'null'.
        return "MarkPhoto{" +
                "id='" + id + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", score='" + score + '\'' +
                ", add_time='" + add_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
