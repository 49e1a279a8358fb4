/*
 * Checks that fetching the parameter dictionaries fills the work-title lookup in both directions,
 * from the list of titles to the key of one title.
 */
package com.alterel.build;

import static org.junit.Assert.assertEquals;

import com.alterel.TestSupport;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.ParamsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {

    @Test
    public void dictionariesComeFromTheServerByTheAppsHostName() {
        TestSupport.startServer();
        // Clearing the stored value first makes the wait below end only once this fetch has saved
        // its result.
        UserPrefs.setParamsInit(null);
        CommonRequestUtil.initParamsDict();
        TestSupport.waitUntil(() -> UserPrefs.getParamsInit() != null);

        // Comparing two TreeSets ignores order, so only which titles arrive matters.
        assertEquals(new TreeSet<>(Arrays.asList("Student", "Engineer", "Teacher", "Doctor", "Artist", "Sales", "Lawyer", "Other")),
                new TreeSet<>(ParamsUtils.getWorkMapValue()));
        assertEquals("3", ParamsUtils.getWorkMapKeyByValue("Teacher"));
    }
}
