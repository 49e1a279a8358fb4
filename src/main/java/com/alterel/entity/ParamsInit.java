/*
 * Holds lookup collections: a DictIndex and, for each of twenty-one categories such as work, eyes,
 * faith or language, one List<String> and two Map<String,String> sets, plus a height list that has
 * no maps. Every member is public and has a getter and a setter that simply read or replace the
 * reference. Nothing here fills, copies or cross-checks the collections, so callers populate each
 * one themselves, and any collection never set stays null.
 */
package com.alterel.entity;

import java.util.List;
import java.util.Map;

public class ParamsInit {
	/**
	 * The only member that is not a collection; being public, it can be replaced directly as well
	 * as through setDictIndex.
	 */
	public DictIndex dictIndex;
	/**
	 * First map set, one Map<String,String> per category, declared in the same category order as
	 * the lists and the second map set below.
	 */
	public Map<String, String> workMap;
	public Map<String, String> workMoneyMap;
	public Map<String, String> eyesMap;
	public Map<String, String> hairMap;
	public Map<String, String> bodyTypeMap;
	public Map<String, String> ethnicityMap;
	public Map<String, String> drinkMap;
	public Map<String, String> smokeMap;
	public Map<String, String> sportMap;
	public Map<String, String> faithMap;
	public Map<String, String> politicalViewsMap;
	public Map<String, String> marriageMap;
	public Map<String, String> haveKidsMap;
	public Map<String, String> needBabeMap;
	public Map<String, String> howManyKidsMap;
	public Map<String, String> petsMap;
	public Map<String, String> languageMap;
	public Map<String, String> interestMap;
	public Map<String, String> educationMap;
	public Map<String, String> constellationMap;
	public Map<String, String> exerciseHabitsMap;
	/**
	 * heightList is the only list with no matching Map or Map2 field, so this object holds height
	 * values only in this list.
	 */
	public List<String> heightList;
	/**
	 * The remaining twenty-one lists follow the same category order as the maps above; nothing
	 * checks that a list and its maps hold matching entries.
	 */
	public List<String> workList;
	public List<String> workMoneyList;
	public List<String> eyesList;
	public List<String> hairList;
	public List<String> bodyTypeList;
	public List<String> ethnicityList;
	public List<String> drinkList;
	public List<String> smokeList;
	public List<String> sportList;
	public List<String> faithList;
	public List<String> politicalViewsList;
	public List<String> marriageList;
	public List<String> haveKidsList;
	public List<String> needBabeList;
	public List<String> howManyKidsList;
	public List<String> petsList;
	public List<String> languageList;
	public List<String> interestList;
	public List<String> educationList;
	public List<String> constellationList;
	public List<String> exerciseHabitsList;
	
	/**
	 * Second map set for the same twenty-one categories; its accessors sit after toString, and
	 * each of its setters assigns only the field whose name ends in 2.
	 */
	public Map<String, String> workMap2;
	public Map<String, String> workMoneyMap2;
	public Map<String, String> eyesMap2;
	public Map<String, String> hairMap2;
	public Map<String, String> bodyTypeMap2;
	public Map<String, String> ethnicityMap2;
	public Map<String, String> drinkMap2;
	public Map<String, String> smokeMap2;
	public Map<String, String> sportMap2;
	public Map<String, String> faithMap2;
	public Map<String, String> politicalViewsMap2;
	public Map<String, String> marriageMap2;
	public Map<String, String> haveKidsMap2;
	public Map<String, String> needBabeMap2;
	public Map<String, String> howManyKidsMap2;
	public Map<String, String> petsMap2;
	public Map<String, String> languageMap2;
	public Map<String, String> interestMap2;
	public Map<String, String> educationMap2;
	public Map<String, String> constellationMap2;
	public Map<String, String> exerciseHabitsMap2;
	
	/**
	 * Returns the stored reference, or null when neither setDictIndex nor a direct field write has
	 * supplied one.
	 */
	public DictIndex getDictIndex() {
		return dictIndex;
	}
	/**
	 * Overwrites any previous DictIndex; null is accepted, and getDictIndex then returns null.
	 */
	public void setDictIndex(DictIndex dictIndex) {
		this.dictIndex = dictIndex;
	}
	public Map<String, String> getWorkMap() {
		return workMap;
	}
	/**
	 * Stores the caller's map itself, not a copy: later puts on that map are visible through
	 * getWorkMap, and null is accepted.
	 */
	public void setWorkMap(Map<String, String> workMap) {
		this.workMap = workMap;
	}
	public Map<String, String> getWorkMoneyMap() {
		return workMoneyMap;
	}
	/**
	 * Replaces only workMoneyMap; workMoneyList and workMoneyMap2 keep their previous contents, so
	 * the three change independently.
	 */
	public void setWorkMoneyMap(Map<String, String> workMoneyMap) {
		this.workMoneyMap = workMoneyMap;
	}
	public Map<String, String> getEyesMap() {
		return eyesMap;
	}
	/**
	 * No null or empty check: passing an empty map makes getEyesMap return that empty map, not
	 * null, which callers may need to tell apart.
	 */
	public void setEyesMap(Map<String, String> eyesMap) {
		this.eyesMap = eyesMap;
	}
	public Map<String, String> getHairMap() {
		return hairMap;
	}
	public void setHairMap(Map<String, String> hairMap) {
		this.hairMap = hairMap;
	}
	public Map<String, String> getBodyTypeMap() {
		return bodyTypeMap;
	}
	/**
	 * Overwrites without merging, so no entries of the previous bodyTypeMap survive in this
	 * object.
	 */
	public void setBodyTypeMap(Map<String, String> bodyTypeMap) {
		this.bodyTypeMap = bodyTypeMap;
	}
	public Map<String, String> getEthnicityMap() {
		return ethnicityMap;
	}
	public void setEthnicityMap(Map<String, String> ethnicityMap) {
		this.ethnicityMap = ethnicityMap;
	}
	public Map<String, String> getDrinkMap() {
		return drinkMap;
	}
	public void setDrinkMap(Map<String, String> drinkMap) {
		this.drinkMap = drinkMap;
	}
	public Map<String, String> getSmokeMap() {
		return smokeMap;
	}
	public void setSmokeMap(Map<String, String> smokeMap) {
		this.smokeMap = smokeMap;
	}
	public Map<String, String> getSportMap() {
		return sportMap;
	}
	/**
	 * Because the field is public, this setter is not the only writer; code that assigns sportMap
	 * directly has the same effect.
	 */
	public void setSportMap(Map<String, String> sportMap) {
		this.sportMap = sportMap;
	}
	public Map<String, String> getFaithMap() {
		return faithMap;
	}
	/**
	 * Keys and values are Strings while MatcherInfo stores faith as an int, so any lookup between
	 * the two needs a conversion by the caller.
	 */
	public void setFaithMap(Map<String, String> faithMap) {
		this.faithMap = faithMap;
	}
	public Map<String, String> getPoliticalViewsMap() {
		return politicalViewsMap;
	}
	public void setPoliticalViewsMap(Map<String, String> politicalViewsMap) {
		this.politicalViewsMap = politicalViewsMap;
	}
	public Map<String, String> getMarriageMap() {
		return marriageMap;
	}
	public void setMarriageMap(Map<String, String> marriageMap) {
		this.marriageMap = marriageMap;
	}
	public Map<String, String> getHaveKidsMap() {
		return haveKidsMap;
	}
	/**
	 * haveKidsMap, needBabeMap and howManyKidsMap are three separate fields with separate setters;
	 * setting one leaves the others unchanged.
	 */
	public void setHaveKidsMap(Map<String, String> haveKidsMap) {
		this.haveKidsMap = haveKidsMap;
	}
	public Map<String, String> getNeedBabeMap() {
		return needBabeMap;
	}
	public void setNeedBabeMap(Map<String, String> needBabeMap) {
		this.needBabeMap = needBabeMap;
	}
	public Map<String, String> getHowManyKidsMap() {
		return howManyKidsMap;
	}
	public void setHowManyKidsMap(Map<String, String> howManyKidsMap) {
		this.howManyKidsMap = howManyKidsMap;
	}
	public Map<String, String> getPetsMap() {
		return petsMap;
	}
	public void setPetsMap(Map<String, String> petsMap) {
		this.petsMap = petsMap;
	}
	public Map<String, String> getLanguageMap() {
		return languageMap;
	}
	/**
	 * Keys are Strings, so looking up an int needs its string form: get(3) on this
	 * Map<String,String> finds nothing, while get("3") can match.
	 */
	public void setLanguageMap(Map<String, String> languageMap) {
		this.languageMap = languageMap;
	}
	public Map<String, String> getInterestMap() {
		return interestMap;
	}
	public void setInterestMap(Map<String, String> interestMap) {
		this.interestMap = interestMap;
	}
	public Map<String, String> getEducationMap() {
		return educationMap;
	}
	public void setEducationMap(Map<String, String> educationMap) {
		this.educationMap = educationMap;
	}
	public Map<String, String> getConstellationMap() {
		return constellationMap;
	}
	public void setConstellationMap(Map<String, String> constellationMap) {
		this.constellationMap = constellationMap;
	}
	public Map<String, String> getExerciseHabitsMap() {
		return exerciseHabitsMap;
	}
	public void setExerciseHabitsMap(Map<String, String> exerciseHabitsMap) {
		this.exerciseHabitsMap = exerciseHabitsMap;
	}
	/**
	 * Returns null until set; a caller looping over it must check first, or a for-each throws
	 * NullPointerException.
	 */
	public List<String> getHeightList() {
		return heightList;
	}
	/**
	 * The list is kept by reference, so its order is whatever the caller built; nothing here sorts
	 * it.
	 */
	public void setHeightList(List<String> heightList) {
		this.heightList = heightList;
	}
	public List<String> getWorkList() {
		return workList;
	}
	/**
	 * Assigns workList only; workMap and workMap2 are not rebuilt from it, so after this call the
	 * list and the maps can disagree.
	 */
	public void setWorkList(List<String> workList) {
		this.workList = workList;
	}
	public List<String> getWorkMoneyList() {
		return workMoneyList;
	}
	/**
	 * Replaces the reference; a list obtained earlier from getWorkMoneyList is not changed, so
	 * code still holding it keeps seeing the old entries.
	 */
	public void setWorkMoneyList(List<String> workMoneyList) {
		this.workMoneyList = workMoneyList;
	}
	public List<String> getEyesList() {
		return eyesList;
	}
	public void setEyesList(List<String> eyesList) {
		this.eyesList = eyesList;
	}
	public List<String> getHairList() {
		return hairList;
	}
	public void setHairList(List<String> hairList) {
		this.hairList = hairList;
	}
	public List<String> getBodyTypeList() {
		return bodyTypeList;
	}
	public void setBodyTypeList(List<String> bodyTypeList) {
		this.bodyTypeList = bodyTypeList;
	}
	public List<String> getEthnicityList() {
		return ethnicityList;
	}
	public void setEthnicityList(List<String> ethnicityList) {
		this.ethnicityList = ethnicityList;
	}
	public List<String> getDrinkList() {
		return drinkList;
	}
	public void setDrinkList(List<String> drinkList) {
		this.drinkList = drinkList;
	}
	public List<String> getSmokeList() {
		return smokeList;
	}
	public void setSmokeList(List<String> smokeList) {
		this.smokeList = smokeList;
	}
	public List<String> getSportList() {
		return sportList;
	}
	public void setSportList(List<String> sportList) {
		this.sportList = sportList;
	}
	public List<String> getFaithList() {
		return faithList;
	}
	public void setFaithList(List<String> faithList) {
		this.faithList = faithList;
	}
	public List<String> getPoliticalViewsList() {
		return politicalViewsList;
	}
	public void setPoliticalViewsList(List<String> politicalViewsList) {
		this.politicalViewsList = politicalViewsList;
	}
	public List<String> getMarriageList() {
		return marriageList;
	}
	public void setMarriageList(List<String> marriageList) {
		this.marriageList = marriageList;
	}
	public List<String> getHaveKidsList() {
		return haveKidsList;
	}
	public void setHaveKidsList(List<String> haveKidsList) {
		this.haveKidsList = haveKidsList;
	}
	public List<String> getNeedBabeList() {
		return needBabeList;
	}
	public void setNeedBabeList(List<String> needBabeList) {
		this.needBabeList = needBabeList;
	}
	public List<String> getHowManyKidsList() {
		return howManyKidsList;
	}
	public void setHowManyKidsList(List<String> howManyKidsList) {
		this.howManyKidsList = howManyKidsList;
	}
	public List<String> getPetsList() {
		return petsList;
	}
	public void setPetsList(List<String> petsList) {
		this.petsList = petsList;
	}
	public List<String> getLanguageList() {
		return languageList;
	}
	/**
	 * A List<String> may hold duplicates and keeps insertion order; nothing here removes repeats.
	 */
	public void setLanguageList(List<String> languageList) {
		this.languageList = languageList;
	}
	public List<String> getInterestList() {
		return interestList;
	}
	public void setInterestList(List<String> interestList) {
		this.interestList = interestList;
	}
	public List<String> getEducationList() {
		return educationList;
	}
	public void setEducationList(List<String> educationList) {
		this.educationList = educationList;
	}
	public List<String> getConstellationList() {
		return constellationList;
	}
	public void setConstellationList(List<String> constellationList) {
		this.constellationList = constellationList;
	}
	public List<String> getExerciseHabitsList() {
		return exerciseHabitsList;
	}
	public void setExerciseHabitsList(List<String> exerciseHabitsList) {
		this.exerciseHabitsList = exerciseHabitsList;
	}
	/**
	 * Builds one string from every field, grouped by category name in alphabetical order with each
	 * category's List, Map and Map2 together, and dictIndex and heightList placed by name. Nulls
	 * print as null, so a new instance gives "ParamsInit{bodyTypeList=null, bodyTypeMap=null,
	 * ...}"; filled collections print through their own toString, so the output grows with every
	 * entry.
	 */
	@Override
	public String toString() {
		return "ParamsInit{bodyTypeList=" + bodyTypeList + ", bodyTypeMap="
				+ bodyTypeMap + ", bodyTypeMap2=" + bodyTypeMap2
				+ ", constellationList=" + constellationList
				+ ", constellationMap=" + constellationMap
				+ ", constellationMap2=" + constellationMap2 + ", dictIndex="
				+ dictIndex + ", drinkList=" + drinkList + ", drinkMap="
				+ drinkMap + ", drinkMap2=" + drinkMap2 + ", educationList="
				+ educationList + ", educationMap=" + educationMap
				+ ", educationMap2=" + educationMap2 + ", ethnicityList="
				+ ethnicityList + ", ethnicityMap=" + ethnicityMap
				+ ", ethnicityMap2=" + ethnicityMap2 + ", exerciseHabitsList="
				+ exerciseHabitsList + ", exerciseHabitsMap="
				+ exerciseHabitsMap + ", exerciseHabitsMap2="
				+ exerciseHabitsMap2 + ", eyesList=" + eyesList + ", eyesMap="
				+ eyesMap + ", eyesMap2=" + eyesMap2 + ", faithList="
				+ faithList + ", faithMap=" + faithMap + ", faithMap2="
				+ faithMap2 + ", hairList=" + hairList + ", hairMap=" + hairMap
				+ ", hairMap2=" + hairMap2 + ", haveKidsList=" + haveKidsList
				+ ", haveKidsMap=" + haveKidsMap + ", haveKidsMap2="
				+ haveKidsMap2 + ", heightList=" + heightList
				+ ", howManyKidsList=" + howManyKidsList + ", howManyKidsMap="
				+ howManyKidsMap + ", howManyKidsMap2=" + howManyKidsMap2
				+ ", interestList=" + interestList + ", interestMap="
				+ interestMap + ", interestMap2=" + interestMap2
				+ ", languageList=" + languageList + ", languageMap="
				+ languageMap + ", languageMap2=" + languageMap2
				+ ", marriageList=" + marriageList + ", marriageMap="
				+ marriageMap + ", marriageMap2=" + marriageMap2
				+ ", needBabeList=" + needBabeList + ", needBabeMap="
				+ needBabeMap + ", needBabeMap2=" + needBabeMap2
				+ ", petsList=" + petsList + ", petsMap=" + petsMap
				+ ", petsMap2=" + petsMap2 + ", politicalViewsList="
				+ politicalViewsList + ", politicalViewsMap="
				+ politicalViewsMap + ", politicalViewsMap2="
				+ politicalViewsMap2 + ", smokeList=" + smokeList
				+ ", smokeMap=" + smokeMap + ", smokeMap2=" + smokeMap2
				+ ", sportList=" + sportList + ", sportMap=" + sportMap
				+ ", sportMap2=" + sportMap2 + ", workList=" + workList
				+ ", workMap=" + workMap + ", workMap2=" + workMap2
				+ ", workMoneyList=" + workMoneyList + ", workMoneyMap="
				+ workMoneyMap + ", workMoneyMap2=" + workMoneyMap2 + "}";
	}
	/**
	 * Second-set getters return the field ending in 2, independent of getWorkMap; the two maps may
	 * hold different contents.
	 */
	public Map<String, String> getWorkMap2() {
		return workMap2;
	}
	/**
	 * The parameter is named workMap and shadows the field of that name, so the right-hand side
	 * reads the argument and the field workMap is left untouched; only workMap2 changes.
	 */
	public void setWorkMap2(Map<String, String> workMap) {
		this.workMap2 = workMap;
	}
	public Map<String, String> getWorkMoneyMap2() {
		return workMoneyMap2;
	}
	/**
	 * Same shadowing as setWorkMap2: workMoneyMap here is the argument, and the first-set field
	 * keeps its value.
	 */
	public void setWorkMoneyMap2(Map<String, String> workMoneyMap) {
		this.workMoneyMap2 = workMoneyMap;
	}
	public Map<String, String> getEyesMap2() {
		return eyesMap2;
	}
	public void setEyesMap2(Map<String, String> eyesMap) {
		this.eyesMap2 = eyesMap;
	}
	public Map<String, String> getHairMap2() {
		return hairMap2;
	}
	public void setHairMap2(Map<String, String> hairMap) {
		this.hairMap2 = hairMap;
	}
	public Map<String, String> getBodyTypeMap2() {
		return bodyTypeMap2;
	}
	public void setBodyTypeMap2(Map<String, String> bodyTypeMap) {
		this.bodyTypeMap2 = bodyTypeMap;
	}
	public Map<String, String> getEthnicityMap2() {
		return ethnicityMap2;
	}
	/**
	 * Writes only ethnicityMap2; getEthnicityMap still returns whatever setEthnicityMap stored, so
	 * the two ethnicity maps stay separate.
	 */
	public void setEthnicityMap2(Map<String, String> ethnicityMap) {
		this.ethnicityMap2 = ethnicityMap;
	}
	public Map<String, String> getDrinkMap2() {
		return drinkMap2;
	}
	public void setDrinkMap2(Map<String, String> drinkMap) {
		this.drinkMap2 = drinkMap;
	}
	public Map<String, String> getSmokeMap2() {
		return smokeMap2;
	}
	public void setSmokeMap2(Map<String, String> smokeMap) {
		this.smokeMap2 = smokeMap;
	}
	public Map<String, String> getSportMap2() {
		return sportMap2;
	}
	public void setSportMap2(Map<String, String> sportMap) {
		this.sportMap2 = sportMap;
	}
	public Map<String, String> getFaithMap2() {
		return faithMap2;
	}
	/**
	 * Stores the reference as given; passing the same map object to setFaithMap and setFaithMap2
	 * makes both getters return one shared map, so a put through either one shows in both.
	 */
	public void setFaithMap2(Map<String, String> faithMap) {
		this.faithMap2 = faithMap;
	}
	public Map<String, String> getPoliticalViewsMap2() {
		return politicalViewsMap2;
	}
	public void setPoliticalViewsMap2(Map<String, String> politicalViewsMap) {
		this.politicalViewsMap2 = politicalViewsMap;
	}
	public Map<String, String> getMarriageMap2() {
		return marriageMap2;
	}
	public void setMarriageMap2(Map<String, String> marriageMap) {
		this.marriageMap2 = marriageMap;
	}
	public Map<String, String> getHaveKidsMap2() {
		return haveKidsMap2;
	}
	public void setHaveKidsMap2(Map<String, String> haveKidsMap) {
		this.haveKidsMap2 = haveKidsMap;
	}
	public Map<String, String> getNeedBabeMap2() {
		return needBabeMap2;
	}
	public void setNeedBabeMap2(Map<String, String> needBabeMap) {
		this.needBabeMap2 = needBabeMap;
	}
	public Map<String, String> getHowManyKidsMap2() {
		return howManyKidsMap2;
	}
	public void setHowManyKidsMap2(Map<String, String> howManyKidsMap) {
		this.howManyKidsMap2 = howManyKidsMap;
	}
	public Map<String, String> getPetsMap2() {
		return petsMap2;
	}
	public void setPetsMap2(Map<String, String> petsMap) {
		this.petsMap2 = petsMap;
	}
	public Map<String, String> getLanguageMap2() {
		return languageMap2;
	}
	/**
	 * null is stored as given, after which getLanguageMap2 returns null while getLanguageMap is
	 * unaffected.
	 */
	public void setLanguageMap2(Map<String, String> languageMap) {
		this.languageMap2 = languageMap;
	}
	public Map<String, String> getInterestMap2() {
		return interestMap2;
	}
	public void setInterestMap2(Map<String, String> interestMap) {
		this.interestMap2 = interestMap;
	}
	public Map<String, String> getEducationMap2() {
		return educationMap2;
	}
	public void setEducationMap2(Map<String, String> educationMap) {
		this.educationMap2 = educationMap;
	}
	public Map<String, String> getConstellationMap2() {
		return constellationMap2;
	}
	public void setConstellationMap2(Map<String, String> constellationMap) {
		this.constellationMap2 = constellationMap;
	}
	public Map<String, String> getExerciseHabitsMap2() {
		return exerciseHabitsMap2;
	}
	/**
	 * Like the other second-set setters, it relies on the this. qualifier to reach
	 * exerciseHabitsMap2, because the bare name exerciseHabitsMap here means the argument.
	 */
	public void setExerciseHabitsMap2(Map<String, String> exerciseHabitsMap) {
		this.exerciseHabitsMap2 = exerciseHabitsMap;
	}
	
}
