/*
 * Base for card-screen tests. Before each test it resets the app, starts the server, empties the
 * server's shared account, match and report lists, signs in a fresh account and waits for the
 * parameter dictionaries. Subclasses then add accounts, call openMain, feed a position with
 * locate, and act on the cards with drag or start. Each activity opened through start is kept and
 * torn down after the test, and the server's data sits in static State lists that the tests read
 * directly.
 */
package com.alterel.cards;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.activity.MainActivity;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;
import com.amorIn.online.R;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.util.ArrayList;
import java.util.List;

import stubserver.CardEndpoints;
import stubserver.State;

/**
 * The signed-in user and other accounts on the stand-in server; activities started here are closed
 * after each test. Views are drawn as on a device, so that their animations run to the end.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class CardsFixture {

    /**
     * The signed-in account, created anew by signIn for each test.
     */
    protected State.Account me;
    /**
     * Set by openMain; null in tests that never call it.
     */
    protected MainActivity main;
    protected SwipeFlingAdapterView cards;
    /**
     * Controllers of the activities opened by start, in opening order, so teardown can close them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        ShadowView.setUseRealDrawTraversals(true);
        TestSupport.freshApp();
        TestSupport.startServer();
        // Clears while holding State's class lock, so any code that locks on that class sees the
        // lists either as they were or as empty.
        synchronized (State.class) {
            State.ACCOUNTS.clear();
            State.MATCHES.clear();
            State.REPORTS.clear();
        }
        me = account("Mia", "1994-03-02");
        PlatformInfoStore.saveToken(me.token);
        // Round-trips the server's record of the account through JSON so the app stores it as its
        // own User entity.
        UserPrefs.saveUser(JSON.parseObject(JSON.toJSONString(CardEndpoints.user(me)), User.class));
        UserPrefs.setParamsInit(null);
        CommonRequestUtil.initParamsDict();
        TestSupport.waitUntil(() -> UserPrefs.getParamsInit() != null);
    }

    @After
    public void closeActivities() {
        // Walks backwards so the last-opened activity, normally the top one, is closed first.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        // Emptying the list lets a test call closeActivities itself, as CardsTest does, without
        // the @After run stopping the same activities a second time.
        controllers.clear();
        // The draw-traversal switch is static, so it is turned off again for whatever test runs
        // next in this JVM.
        ShadowView.setUseRealDrawTraversals(false);
    }

    protected static State.Account account(String nickName, String birthday) {
        return TestSupport.account(nickName, birthday, "secret1");
    }

    /** MainActivity on the cards, with the network location provider on or off and the location permission granted or not. */
    protected void openMain(boolean locationOn, boolean permitted) {
        // GPS stays off in every case, so the network provider, which locate feeds, is the only
        // source of fixes.
        Shadows.shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Shadows.shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, locationOn);
        // When not permitted the permission is simply left ungranted, so MainActivity has to ask
        // for it.
        if (permitted) {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        main = start(MainActivity.class, null);
        cards = main.findViewById(R.id.fragment_main_swipeview);
    }

    /** The device reports where it is; then the cards come. */
    protected void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Both clocks are stamped with the current time, so the fix reads as just taken.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(locations()).simulateLocation(location);
        // Returns only once a top card exists, so callers can read it at once.
        TestSupport.waitUntil(() -> cards.getSelectedView() != null);
    }

    protected static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The nickname on the top card. */
    protected String top() {
        return ((TextView) cards.getSelectedView().findViewById(R.id.item_swipefling_nickname)).getText().toString();
    }

    /** Drags the top card by dx and lets go. */
    protected void drag(float dx) {
        View card = cards.getSelectedView();
        long now = SystemClock.uptimeMillis();
        float x = card.getWidth() / 2f, y = card.getHeight() / 2f;
        // A press at the card's centre, a move by dx 50 ms later, and a release 100 ms after the
        // press. With this, drag(0) is a tap on the card and drag(width) swipes it right by one
        // card width.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible before
        // it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Expects the view with that id to be a TextView.
     */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
