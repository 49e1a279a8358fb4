/*
 * Exercises MainActivity's left drawer, its purchase entry, and the refresh it posts on coming
 * back to the front, with a user saved in UserPrefs and no server. The drawer animates, so each
 * step polls through waitForDrawer, which moves the slide on before it tests its condition. setUp
 * keeps the ActivityController so that a test can pause and resume the same screen.
 */
package com.alterel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;

import com.alterel.TestSupport;
import com.alterel.entity.User;
import com.alterel.entity.UserBase;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.fragment.PayMonthFragment;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        // MainActivity is reached logged in: the settings page (4) reads the user's age
        UserBase base = new UserBase();
        base.setAge(30);
        User user = new User();
        user.setUserBaseEnglish(base);
        UserPrefs.saveUser(user);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        drawer = (DrawerLayout) main.findViewById(R.id.main_drawer);
    }

    @Test
    public void eachLeftMenuEntrySwitchesThePageAndClosesTheDrawer() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_pager);
        // The pager opens on page 1.
        assertEquals(1, pager.getCurrentItem());
        // Each pair is a menu entry and the pager page it must show; both the avatar entry and the
        // edit entry lead to page 0.
        int[][] entries = {{R.id.fragment_leftmenu_search, 2}, {R.id.fragment_leftmenu_setting, 4},
                {R.id.fragment_leftmenu_avatar, 0}, {R.id.fragment_leftmenu_main, 1}, {R.id.fragment_leftmenu_edit, 0}};
        for (int[] entry : entries) {
            openLeftDrawer();
            main.findViewById(entry[0]).performClick();
            assertEquals(entry[1], pager.getCurrentItem());
            // The drawer must be fully closed before it is opened again for the next entry.
            waitForDrawer(() -> !drawer.isDrawerVisible(GravityCompat.START));
        }

        openLeftDrawer();
        main.findViewById(R.id.fragment_leftmenu_info).performClick();
        // The info entry works differently: it opens the right-hand drawer while the left one
        // closes.
        waitForDrawer(() -> drawer.isDrawerOpen(GravityCompat.END) && !drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void thePurchaseEntryOpensPayMonthWithThePaymentSdk() {
        openLeftDrawer();
        main.findViewById(R.id.fragment_leftmenu_purchase).performClick();
        Intent payMonth = shadowOf(main).getNextStartedActivity();
        assertEquals(PayMonthFragment.class.getName(), payMonth.getComponent().getClassName());
        waitForDrawer(() -> !drawer.isDrawerVisible(GravityCompat.START));

        // PayMonthFragment is built from the intent MainActivity sent and is only created. The
        // latest dialog at that point is taken as its loading dialog.
        PayMonthFragment pay = Robolectric.buildActivity(PayMonthFragment.class, payMonth).create().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.main_left_menu).performClick();
        // While the loading dialog shows, a press of the left-menu button must not finish the
        // screen. Once the dialog is hidden, the same press finishes it.
        assertFalse(pay.isFinishing());
        TestSupport.waitUntil(() -> !loading.isShowing());
        pay.findViewById(R.id.main_left_menu).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aPendingRefreshIsPostedOnceWhenBackInFront() {
        Counter counter = new Counter();
        // freshApp cleared the default EventBus in setUp, so subscribers from earlier tests do not
        // add to this count.
        EventBus.getDefault().register(counter);
        MainActivity.setPendingRefresh(true);
        controller.pause().resume();
        controller.pause().resume();
        // Two pause/resume rounds give exactly one event, because the first resume spends the
        // pending flag.
        assertEquals(1, counter.refreshes);
    }

    /**
     * Counts each UpdateUserInfoEvent posted; its handler is public because EventBus calls only
     * public Subscribe methods.
     */
    public static class Counter {
        int refreshes;

        @Subscribe
        public void onEvent(UpdateUserInfoEvent event) {
            refreshes++;
        }
    }

    private void openLeftDrawer() {
        drawer.openDrawer(GravityCompat.START);
        waitForDrawer(() -> drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Waits while the drawer's slide runs frame by frame. */
    private void waitForDrawer(BooleanSupplier condition) {
        TestSupport.waitUntil(() -> {
            // Calling computeScroll on each poll moves the drawer's slide on, so its open or
            // closed state can settle while the test waits.
            drawer.computeScroll();
            return condition.getAsBoolean();
        });
    }
}
