/*
 * Checks under Robolectric that the app's resources are compiled into the test build, by reading
 * the app_name string from the test application and expecting AmorIn.
 */
package com.alterel;

import static org.junit.Assert.assertEquals;

import com.amorIn.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesAreBuiltIntoTheApp() {
        assertEquals("AmorIn", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
