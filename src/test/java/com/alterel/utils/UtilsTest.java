/*
 * Checks that the utils helpers give null, empty or rounded answers for input they cannot use, and
 * that UserPrefs.saveUser replaces the stored photo id with each save. Both tests begin with
 * TestSupport.freshApp.
 */
package com.alterel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alterel.TestSupport;
import com.alterel.entity.Image;
import com.alterel.entity.User;
import com.alterel.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

/** The helpers the screens rest on, with the inputs that break them. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void unusualInputGivesAnEmptyAnswerNotACrash() {
        TestSupport.freshApp();
        assertNull(FileUtil.createFileNameByDate("yesterday"));
        // Zero decimals with 3.6 gives "4", so the value is rounded rather than cut off.
        assertEquals("4", Utils.getDecimal(3.6, 0));

        Context app = RuntimeEnvironment.getApplication();
        // With no active network, getType answers an empty string and getExtraInfo answers null.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("", new NetWorkUtil(app).getType());
        assertNull(new NetWorkUtil(app).getExtraInfo());

        assertTrue(ParamsUtils.getWorkMapValue().isEmpty());
        assertNull(ParamsUtils.getInterestMapKeyByValue("Music"));
    }

    @Test
    public void savingAUserWithoutPhotosDropsTheLastUsersPhotos() {
        TestSupport.freshApp();
        User user = new User();
        Image image = new Image();
        image.setId("7");
        // Two photos that share the id "7"; the stored first photo id must be that one.
        user.setListImage(Arrays.asList(image, image));
        UserPrefs.saveUser(user);
        assertEquals("7", UserPrefs.getImageOneId());

        // An empty photo list on the next save clears the id that the previous save stored, so it
        // reads back as null.
        user.setListImage(new ArrayList<Image>());
        UserPrefs.saveUser(user);
        assertNull(UserPrefs.getImageOneId());
    }
}
