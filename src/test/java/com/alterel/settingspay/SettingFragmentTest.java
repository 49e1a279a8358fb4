/*
 * Checks the settings page of MainActivity: the account details it shows, how its age and distance
 * controls save to SettingPrefs, and that changing user resets those values. The class counts
 * EventBus NearByUpdate events in reloads. It registers only after the page visits, so only the
 * reload that follows a settings change is counted. The age bar is moved with synthetic touches
 * through drag, while the distance SeekBar gets setProgress directly. Each test sets main before
 * text is called, because text reads its views from that activity.
 */
package com.alterel.settingspay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChangePwdActivity;
import com.alterel.activity.MainActivity;
import com.alterel.activity.SplashActivity;
import com.alterel.event.NearByUpdate;
import com.alterel.fragment.SettingFragment;
import com.alterel.prefs.SettingPrefs;
import com.alterel.prefs.UserPrefs;
import com.alterel.widget.RangeSeekBar;
import com.amorIn.online.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MainActivity main;
    /**
     * Incremented only by onEvent; the first test expects exactly one event after its settings
     * changes.
     */
    private int reloads;

    /**
     * With EventBus's default POSTING mode this runs on the poster's thread, so an event posted
     * during the click is counted before the assert that follows it.
     */
    @Subscribe
    public void onEvent(NearByUpdate event) {
        reloads++;
    }

    @Test
    public void settingsShowTheAccountAndSaveTheSearchRange() {
        State.Account me = PayUsers.loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settings, Meet, Settings, Search, Settings: each page shows, coming back to one included
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        // Pairs of left-menu button and expected pager index: Settings is 4, Meet 1, Search 2. The
        // third pair returns to Settings to check that a page that was left shows again.
        int[][] visits = {{R.id.fragment_leftmenu_setting, 4}, {R.id.fragment_leftmenu_main, 1},
                {R.id.fragment_leftmenu_setting, 4}, {R.id.fragment_leftmenu_search, 2}, {R.id.fragment_leftmenu_setting, 4}};
        for (int[] visit : visits) {
            main.findViewById(visit[0]).performClick();
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(visit[1]);
            // Both conditions are needed: the pager index can change before the page's view
            // becomes visible.
            TestSupport.waitUntil(() -> pager.getCurrentItem() == visit[1] && page.getView().isShown());
        }
        // Registering this late keeps the page switches above out of the reload count.
        EventBus.getDefault().register(this);
        final RangeSeekBar<?> ageBar = (RangeSeekBar<?>) ((ViewGroup) main.findViewById(R.id.setting_age_rootview)).getChildAt(0);
        // The bar's width is 0 until layout has run, and every drag position below is computed
        // from it.
        TestSupport.waitUntil(() -> ageBar.getWidth() > 0);

        assertEquals(me.uid, text(R.id.setting_user_id));
        assertEquals(me.account, text(R.id.setting_user_acount));
        assertEquals("secret1", text(R.id.setting_user_pwd));
        assertEquals("AmorIn 1.0", text(R.id.setting_user_version));
        // The default upper age is the user's age plus 3, taken from the age text that UserPrefs
        // stores.
        int maxAge = Integer.parseInt(UserPrefs.getAge()) + 3;
        assertEquals("18-", text(R.id.setting_age_details_min));
        assertEquals(String.valueOf(maxAge), text(R.id.setting_age_details_max));
        assertEquals("60km", text(R.id.setting_range_details));

        // the max thumb to the end of the bar, then the min thumb to the middle
        float thumb = ageBar.getHeight() / 2f;
        float span = ageBar.getWidth() - 2 * thumb;
        // Starts on the max thumb's current spot and ends past the track's end at the full width,
        // which clamps to 50, shown as "50+".
        drag(ageBar, thumb + span * (maxAge - 18) / 32f, ageBar.getWidth());
        assertEquals("50+", text(R.id.setting_age_details_max));
        assertEquals("50", SettingPrefs.getAgeMax());
        // Moves the min thumb from age 18 to the middle of the track: 18 + 32/2 = 34.
        drag(ageBar, thumb, thumb + span / 2);
        assertEquals("34", SettingPrefs.getAgeMin());
        assertEquals("34-", text(R.id.setting_age_details_min));

        SeekBar distance = (SeekBar) main.findViewById(R.id.setting_range_seekBar);
        // The label shows progress plus 1: progress 29 gives 30km, and 99 gives 100, which is
        // shown as "100km+".
        distance.setProgress(29);
        assertEquals("30km", text(R.id.setting_range_details));
        distance.setProgress(99);
        assertEquals("100km+", text(R.id.setting_range_details));
        assertEquals("30", SettingPrefs.getDistance());

        // leaving the page after a change reloads the cards
        main.findViewById(R.id.fragment_leftmenu_main).performClick();
        assertEquals(1, reloads);
    }

    @Test
    public void changePasswordAndChangeUser() {
        PayUsers.loggedIn();
        // Values other than the defaults, so the asserts at the end show that changing user resets
        // them to 60, 18 and the age plus 3.
        SettingPrefs.setDistance("80");
        SettingPrefs.setAgeMin("30");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fragment_leftmenu_setting).performClick();
        TestSupport.waitUntil(() -> main.findViewById(R.id.setting_change_pwd_pro) != null);

        main.findViewById(R.id.setting_change_pwd_pro).performClick();
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.setting_change_user_btn).performClick();
        SettingFragment settings = PayUsers.fragment(main, SettingFragment.class);
        // The confirm dialog is a child fragment of SettingFragment tagged doubleBtnDialog. The
        // test waits first for the fragment and then for its Dialog, which exists only once the
        // fragment is shown.
        TestSupport.waitUntil(() -> settings.getChildFragmentManager().findFragmentByTag("doubleBtnDialog") != null);
        DialogFragment confirm = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("doubleBtnDialog");
        TestSupport.waitUntil(() -> confirm.getDialog() != null && confirm.getDialog().isShowing());
        confirm.getDialog().findViewById(R.id.dialog_two_btn_sure).performClick();

        // Confirming restarts at SplashActivity with intent_key_from_setting set to "1" and
        // finishes the main activity.
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("1", splash.getStringExtra("intent_key_from_setting"));
        assertTrue(main.isFinishing());
        assertEquals("60", SettingPrefs.getDistance());
        assertEquals("18", SettingPrefs.getAgeMin());
        assertEquals(String.valueOf(Integer.parseInt(UserPrefs.getAge()) + 3), SettingPrefs.getAgeMax());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * One down, one move halfway and one up, 10 ms apart, all at the bar's vertical middle. This
     * gives the bar a press, a drag and a release, with no meta keys held.
     */
    private static void drag(RangeSeekBar<?> bar, float from, float to) {
        long time = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (from + to) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, to, y, 0));
    }
}
