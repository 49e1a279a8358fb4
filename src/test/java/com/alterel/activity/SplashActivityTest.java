/*
 * Tests SplashActivity with freshly reset preferences. On a first start it saves the platform info
 * and offers login and register. With a saved token it goes straight to MainActivity, unless it
 * was started from settings to change user.
 */
package com.alterel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alterel.TestSupport;
import com.alterel.entity.PlatformInfo;
import com.alterel.prefs.PlatformInfoStore;
import com.amorIn.online.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshApp();
    }

    @Test
    public void savesThePlatformInfoAndOffersLoginAndRegister() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The info is read back from PlatformInfoStore, so these checks cover what SplashActivity
        // saved when it started.
        PlatformInfo info = PlatformInfoStore.loadPlatformInfo();
        assertEquals("320", info.getW());
        assertEquals("en", info.getLanguage());
        assertNotNull(info.getPid());
        assertEquals("1.0", info.getVersion());
        // The splash stays open until a button is pressed, and finishes once LoginActivity is
        // started.
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.splash_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSavedLoginGoesStraightToTheMainScreenUnlessChangingUser() {
        // A saved token alone, with no server running, sends the splash to MainActivity.
        PlatformInfoStore.saveToken("token");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The intent_key_from_setting extra set to "1" keeps the splash open with register shown,
        // even though the token is still saved.
        Intent fromSetting = new Intent(splash, SplashActivity.class).putExtra("intent_key_from_setting", "1");
        SplashActivity changeUser = Robolectric.buildActivity(SplashActivity.class, fromSetting).setup().get();
        assertFalse(changeUser.isFinishing());
        assertEquals(View.VISIBLE, changeUser.findViewById(R.id.splash_register).getVisibility());
        changeUser.findViewById(R.id.splash_register).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(changeUser).getNextStartedActivity().getComponent().getClassName());
    }
}
