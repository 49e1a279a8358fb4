/*
 * Supplies the fixed choices of the age and area pickers, building a new list on every call so
 * that a caller may change its copy freely.
 */
package com.alterel.files;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The choices of the age and area pickers.
 */
public class AgeDataSource {

    private static final int MIN_AGE = 18;
    /**
     * Both ends are inclusive: 80 − 18 + 1 gives 63 ages.
     */
    private static final int MAX_AGE = 80;

    /**
     * Fifty names in alphabetical order; getAreaList keeps this order.
     */
    private static final String[] AREAS = {"Alabama", "Alaska", "Arizona", "Arkansas", "California",
            "Colorado", "Connecticut", "Delaware", "Florida", "Georgia", "Hawaii", "Idaho", "Illinois",
            "Indiana", "Iowa", "Kansas", "Kentucky", "Louisiana", "Maine", "Maryland", "Massachusetts",
            "Michigan", "Minnesota", "Mississippi", "Missouri", "Montana", "Nebraska", "Nevada",
            "New Hampshire", "New Jersey", "New Mexico", "New York", "North Carolina", "North Dakota",
            "Ohio", "Oklahoma", "Oregon", "Pennsylvania", "Rhode Island", "South Carolina",
            "South Dakota", "Tennessee", "Texas", "Utah", "Vermont", "Virginia", "Washington",
            "West Virginia", "Wisconsin", "Wyoming"};

    /** The ages a user can give, 18 to 80. */
    public static List<String> getAgeList() {
        List<String> list = new ArrayList<>();
        for (int age = MIN_AGE; age <= MAX_AGE; age++) {
            list.add(String.valueOf(age));
        }
        return list;
    }

    /** The ages of an age range's two ends. */
    public static List<String> getAges() {
        // The same values as getAgeList, as a new copy on each call.
        return getAgeList();
    }

    public static List<String> getAreaList() {
        // The copy leaves AREAS itself unchanged, whereas Arrays.asList alone would give a
        // fixed-size view over the array.
        return new ArrayList<>(Arrays.asList(AREAS));
    }
}
