/*
 * Holds a profile's descriptive attributes, such as body type, education, habits, kids, income,
 * interests and beliefs, as twenty-one public String fields, each also reachable through a getter
 * and a setter. No field is typed, parsed or checked here: counts, yes/no answers and ids all stay
 * as raw text, and any of them may be null. toString lists every field in declaration order.
 */
package com.alterel.entity;

/**
 * The public fields and the accessors reach the same storage, so a value set through one is seen
 * through the other.
 */
public class DictIndex {
    public String bodyType;//体型
    /**
     * constellationId holds an id as text, not a number, and nothing here maps it to a name.
     */
    public String constellationId;//星座
    /**
     * drink, haveKids, needBabe and smoke answer yes/no questions but are kept as Strings, so
     * testing them needs equals rather than ==.
     */
    public String drink;//是否喝酒
    public String education;//学历
    public String ethnicity;//民族
    public String exerciseHabits;//锻炼频率
    public String eyes; //眼睛颜色
    public String faith;    //信仰
    public String hair;//头发颜色
    public String haveKids; //是否有孩子
    /**
     * howManyKids is text too. Integer.parseInt on it throws NumberFormatException when it is
     * null, empty or not digits, for example "two".
     */
    public String howManyKids;  //有几个孩子
    /**
     * income is text, so "9000" sorts after "10000" under String.compareTo; numeric ranges need
     * parsing first.
     */
    public String income;   //收入
    /**
     * interest and languages each hold one String, and no method here splits them into several
     * values.
     */
    public String interest; //兴趣
    public String languages;    //语言
    public String marriage; //婚姻状况
    public String needBabe;//是否需要孩子
    public String pets; //宠物
    public String politicalViews;//政治观点
    public String smoke;//是否要抽烟
    public String sport;//运动
    public String work; //工作

    /**
     * Getters return the stored reference directly, and because String is immutable, a caller
     * cannot change the field through it.
     */
    public String getBodyType() {
        return bodyType;
    }

    public String getConstellationId() {
        return constellationId;
    }

    public String getDrink() {
        return drink;
    }

    public String getEducation() {
        return education;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    public String getExerciseHabits() {
        return exerciseHabits;
    }

    public String getEyes() {
        return eyes;
    }

    public String getFaith() {
        return faith;
    }

    public String getHair() {
        return hair;
    }

    public String getHaveKids() {
        return haveKids;
    }

    public String getHowManyKids() {
        return howManyKids;
    }

    public String getIncome() {
        return income;
    }

    public String getInterest() {
        return interest;
    }

    public String getLanguages() {
        return languages;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getNeedBabe() {
        return needBabe;
    }

    public String getPets() {
        return pets;
    }

    public String getPoliticalViews() {
        return politicalViews;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getSport() {
        return sport;
    }

    public String getWork() {
        return work;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or validation.
     */
    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public void setConstellationId(String constellationId) {
        this.constellationId = constellationId;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setExerciseHabits(String exerciseHabits) {
        this.exerciseHabits = exerciseHabits;
    }

    public void setEyes(String eyes) {
        this.eyes = eyes;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public void setHair(String hair) {
        this.hair = hair;
    }

    public void setHaveKids(String haveKids) {
        this.haveKids = haveKids;
    }

    public void setHowManyKids(String howManyKids) {
        this.howManyKids = howManyKids;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setNeedBabe(String needBabe) {
        this.needBabe = needBabe;
    }

    public void setPets(String pets) {
        this.pets = pets;
    }

    public void setPoliticalViews(String politicalViews) {
        this.politicalViews = politicalViews;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public String toString() {
        // Output runs in field order and puts each value in single quotes; a null field shows as
        // eyes='null'.
        return "DictIndex{" +
                "bodyType='" + bodyType + '\'' +
                ", constellationId='" + constellationId + '\'' +
                ", drink='" + drink + '\'' +
                ", education='" + education + '\'' +
                ", ethnicity='" + ethnicity + '\'' +
                ", exerciseHabits='" + exerciseHabits + '\'' +
                ", eyes='" + eyes + '\'' +
                ", faith='" + faith + '\'' +
                ", hair='" + hair + '\'' +
                ", haveKids='" + haveKids + '\'' +
                ", howManyKids='" + howManyKids + '\'' +
                ", income='" + income + '\'' +
                ", interest='" + interest + '\'' +
                ", languages='" + languages + '\'' +
                ", marriage='" + marriage + '\'' +
                ", needBabe='" + needBabe + '\'' +
                ", pets='" + pets + '\'' +
                ", politicalViews='" + politicalViews + '\'' +
                ", smoke='" + smoke + '\'' +
                ", sport='" + sport + '\'' +
                ", work='" + work + '\'' +
                '}';
    }
}
