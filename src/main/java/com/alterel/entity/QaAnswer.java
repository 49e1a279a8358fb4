/*
 * Holds one answer of a question-and-answer item, an id and its text. The fields are public, so
 * callers can set them directly or through the setters; toString prints id before content.
 */
package com.alterel.entity;

public class QaAnswer {
    public String content;
    public String id;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "QaAnswer{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
