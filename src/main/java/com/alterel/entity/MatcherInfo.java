/*
 * Holds one set of matching criteria as plain mutable state: an Area reference, age and height
 * bounds, and integer codes for education, income, ethnicity, faith and language. Each getter
 * returns its field and each setter overwrites it without checks, so nothing ties one field to
 * another. The fields are package-private and there is no constructor, so an unset int reads as 0
 * and an unset reference as null; a new instance prints as "MatcherInfo{area=null, minAge=0,
 * ...}".
 */
package com.alterel.entity;

public class MatcherInfo{
	/**
	 * Package-private like every field here, so any class in com.alterel.entity can read or assign
	 * it without going through the accessors.
	 */
	Area area;
	int minAge;
	int maxAge;
	/**
	 * Heights exist both as Strings here and as centimetre ints below; each setter updates only
	 * its own field, so a caller changing one form must also set the other.
	 */
	String minHeight;
	String maxHeight;
	int minimumDiploma;
	int income;
	int minHeightCm;
	int maxHeightCm;
	int minimumEducation;
	int ethnicity;
	int faith;
	int minEducationEnglish;
	int incomeEnglish;
	int language;
	public Area getArea() {
		return area;
	}
	public int getEthnicity() {
		return ethnicity;
	}
	public int getFaith() {
		return faith;
	}
	public int getIncome() {
		return income;
	}
	public int getIncomeEnglish() {
		return incomeEnglish;
	}
	public int getLanguage() {
		return language;
	}
	public int getMaxAge() {
		return maxAge;
	}
	public String getMaxHeight() {
		return maxHeight;
	}
	public int getMaxHeightCm() {
		return maxHeightCm;
	}
	public int getMinAge() {
		return minAge;
	}
	public int getMinEducationEnglish() {
		return minEducationEnglish;
	}
	public String getMinHeight() {
		return minHeight;
	}
	public int getMinHeightCm() {
		return minHeightCm;
	}
	public int getMinimumDiploma() {
		return minimumDiploma;
	}
	public int getMinimumEducation() {
		return minimumEducation;
	}
	public void setArea(Area area) {
		this.area = area;
	}
	public void setEthnicity(int ethnicity) {
		this.ethnicity = ethnicity;
	}
	public void setFaith(int faith) {
		this.faith = faith;
	}
	public void setIncome(int income) {
		this.income = income;
	}
	public void setIncomeEnglish(int incomeEnglish) {
		this.incomeEnglish = incomeEnglish;
	}
	public void setLanguage(int language) {
		this.language = language;
	}
	/**
	 * No check that maxAge is at least minAge; whatever value is passed is stored, negative values
	 * included.
	 */
	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}
	public void setMaxHeight(String maxHeight) {
		this.maxHeight = maxHeight;
	}
	public void setMaxHeightCm(int maxHeightCm) {
		this.maxHeightCm = maxHeightCm;
	}
	public void setMinAge(int minAge) {
		this.minAge = minAge;
	}
	public void setMinEducationEnglish(int minEducationEnglish) {
		this.minEducationEnglish = minEducationEnglish;
	}
	public void setMinHeight(String minHeight) {
		this.minHeight = minHeight;
	}
	public void setMinHeightCm(int minHeightCm) {
		this.minHeightCm = minHeightCm;
	}
	public void setMinimumDiploma(int minimumDiploma) {
		this.minimumDiploma = minimumDiploma;
	}
	public void setMinimumEducation(int minimumEducation) {
		this.minimumEducation = minimumEducation;
	}
	@Override
	public String toString() {
		return "MatcherInfo{area=" + area + ", minAge=" + minAge
				+ ", maxAge=" + maxAge + ", minHeight=" + minHeight
				+ ", maxHeight=" + maxHeight + ", minimumDiploma="
				+ minimumDiploma + ", income=" + income + ", minHeightCm="
				+ minHeightCm + ", maxHeightCm=" + maxHeightCm
				+ ", minimumEducation=" + minimumEducation + ", ethnicity="
				+ ethnicity + ", faith=" + faith + ", minEducationEnglish="
				+ minEducationEnglish + ", incomeEnglish=" + incomeEnglish
				+ ", language=" + language + "}";
	}
	
}
