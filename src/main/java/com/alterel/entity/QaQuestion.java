/*
 * Holds one question with its id, its text, a strategy type string and the list of its QaAnswer
 * objects. The setter stores the list reference it is given, so later changes to the caller's list
 * show up here.
 */
package com.alterel.entity;

import java.util.List;

public class QaQuestion {

    public String content;
    public String id;
    public List<QaAnswer> listQaAnswer;
    public String strategyType;

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public List<QaAnswer> getListQaAnswer() {
        return listQaAnswer;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListQaAnswer(List<QaAnswer> listQaAnswer) {
        this.listQaAnswer = listQaAnswer;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    /**
     * The answer list prints through List.toString, which calls each QaAnswer.toString, giving for
     * example listQaAnswer=[QaAnswer{id='1', content='Yes'}]; a null list prints as null.
     */
    @Override
    public String toString() {
        return "QaQuestion{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", strategyType='" + strategyType + '\'' +
                ", listQaAnswer=" + listQaAnswer +
                '}';
    }
}
