/*
 * Drives the main card screen end to end against the server. It covers how the location, its
 * permission and a failed search lead to the nearby cards, and how paging and age filters reload
 * them. It also checks what swiping or the like and dislike buttons send and open. Each test seeds
 * accounts in State before openMain, then reads results from the adapter, the views and the
 * server's account lists.
 */
package com.alterel.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.GuideActivity;
import com.alterel.activity.MatchActivity;
import com.alterel.entity.NearByUser;
import com.alterel.event.NearByUpdate;
import com.alterel.event.RegisterSuccessEvent;
import com.alterel.fragment.MainFragment;
import com.alterel.prefs.SettingPrefs;
import com.amorIn.online.R;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class CardsTest extends CardsFixture {

    /**
     * Places an account on the map and returns it, so creating and placing it fit in one
     * expression.
     */
    private static State.Account at(State.Account account, double latitude, double longitude) {
        account.latitude = latitude;
        account.longitude = longitude;
        return account;
    }

    /**
     * Reads nicknames straight from the adapter, so cards not yet drawn are included.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        Adapter adapter = cards.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((NearByUser) adapter.getItem(i)).getUserBaseEnglish().getNickName());
        }
        return names;
    }

    /**
     * Pops the next intent MainActivity started and checks its target class.
     */
    private Intent started(Class<?> type) {
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void withALocationItIsUploadedAndTheNearbyCardsLoad() {
        // Only the first account is close to the fix given below. Far lies roughly 500 km south,
        // Unlocated has no position, and Child was born in 2015.
        at(account("Zo%C3%AB", "1990-01-01"), 52.53, 13.41);
        at(account("Far", "1990-01-01"), 48.14, 11.58);
        account("Unlocated", "1990-01-01");
        account("Child", "2015-01-01");
        openMain(true, true);
        // Until a location arrives, the loading view shows and the cards are hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_loading).getVisibility());
        assertEquals(View.GONE, cards.getVisibility());

        locate(52.52, 13.40);
        // The fix was uploaded: the server now holds the same latitude for the signed-in account.
        assertEquals(52.52, me.latitude, 1e-6);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_main_loading).getVisibility());
        // The expected list keeps the account with no position but drops the distant one and the
        // one born in 2015. The adapter holds the nickname as stored, while the card shows it
        // decoded.
        assertEquals(Arrays.asList("Zo%C3%AB", "Unlocated"), names());
        assertEquals("Zoë", top());
        // The points differ by 0.01° each way. That is about 1.11 km north and 0.68 km east at
        // this latitude, roughly 1.3 km in a straight line, matching the label.
        assertEquals("1.3km", ((TextView) cards.getSelectedView().findViewById(R.id.item_swipefling_distance)).getText().toString());
    }

    @Test
    public void withLocationOffTheDefaultSearchLoads() {
        account("Peer", "1993-01-01");
        account("Elder", "1980-01-01");
        openMain(false, true);
        // With the location provider off, MainFragment shows a two-button dialog; cancelling it
        // leads to a search without a location.
        TestSupport.waitUntil(() -> dialog() != null);
        dialog().getView().findViewById(R.id.dialog_two_btn_cancel).performClick();
        TestSupport.waitUntil(() -> cards.getSelectedView() != null);
        // Only the 1993-born account is expected here, whereas with the permission refused both
        // accounts arrive.
        assertEquals(Arrays.asList("Peer"), names());
    }

    /**
     * Finds the MainFragment page and returns its child dialog tagged doubleBtnDialog. Returns
     * null while that fragment or dialog is not there yet.
     */
    private DialogFragment dialog() {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MainFragment) {
                return (DialogFragment) page.getChildFragmentManager().findFragmentByTag("doubleBtnDialog");
            }
        }
        return null;
    }

    @Test
    public void withThePermissionRefusedTheCardsStillLoad() {
        account("Peer", "1993-01-01");
        account("Elder", "1980-01-01");
        openMain(true, false);
        // Answers MainActivity's own permission request with a denial, as the system would after
        // the user refuses.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        TestSupport.waitUntil(() -> cards.getSelectedView() != null);
        assertEquals(Arrays.asList("Peer", "Elder"), names());
    }

    @Test
    public void nineCardsLeftLoadTheNextPageAndANewFilterStartsAgainFromPageOne() {
        // Thirteen accounts born in 1990 plus one born in 1980, fourteen in all.
        for (int i = 1; i <= 13; i++) {
            account("User" + i, "1990-01-01");
        }
        account("Elder", "1980-01-01");
        openMain(true, true);
        locate(52.52, 13.40);
        // Only ten cards arrive first.
        assertEquals(10, names().size());
        // Dismissing one card leaves nine. The list then grows to 13 entries, with User2 on top
        // and User13 at index 11.
        main.findViewById(R.id.fragment_main_dislike).performClick();
        TestSupport.waitUntil(() -> names().size() == 13);
        assertEquals("User2", top());
        assertEquals("User13", names().get(11));
        // The dislike sent no like.
        assertTrue(me.liked.isEmpty());

        // Raising the minimum age to 40 and posting NearByUpdate starts a new search. Only the
        // 1980-born account is expected, on top.
        SettingPrefs.setAgeMin("40");
        EventBus.getDefault().post(new NearByUpdate());
        TestSupport.waitUntil(() -> cards.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Elder"), names());
        assertEquals("Elder", top());
    }

    @Test
    public void aSearchThatFailedIsAskedAgainByATapOnTheLoadingView() {
        account("Peer", "1993-01-01");
        // the device is offline: the server stops until startServer starts it again
        for (HttpServer server : (HttpServer[]) System.getProperties().get("stubserver.servers")) {
            server.stop(0);
        }
        System.getProperties().remove("stubserver.owner");
        try {
            openMain(true, false);
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(main).getLastRequestedPermission();
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            View loading = main.findViewById(R.id.fragment_main_loading);
            // The loading view gets a click listener once the search has failed, so the test waits
            // for it before bringing the server back and tapping it.
            TestSupport.waitUntil(loading::hasOnClickListeners);
            TestSupport.startServer();
            loading.performClick();
            TestSupport.waitUntil(() -> cards.getSelectedView() != null);
            assertEquals(Arrays.asList("Peer"), names());
        } finally {
            // Restarts the server even when an assertion fails, since the stopped servers would
            // otherwise stay down for later tests in this JVM.
            TestSupport.startServer();
        }
    }

    @Test
    public void closingTheCardsStopsTheLocationUpdates() {
        openMain(true, true);
        // Opening the cards registers one location listener, and closing them must remove it.
        assertEquals(1, Shadows.shadowOf(locations()).getLocationUpdateListeners().size());
        closeActivities();
        assertTrue(Shadows.shadowOf(locations()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aMatchAnsweredAfterTheCardsClosedOpensNothing() {
        // Ann already likes the signed-in user, so a right swipe on her card makes a match.
        account("Ann", "1995-01-01").liked.add(me.uid);
        openMain(true, true);
        locate(52.52, 13.40);
        drag(cards.getWidth());
        closeActivities(); // before the card has flown off: the hello is answered later
        // Waits until the server has recorded the match and OkHttp has no call left running.
        // Idling the main looper then runs any callback queued by the late answer.
        TestSupport.waitUntil(() -> !State.MATCHES.isEmpty() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // main still points at the destroyed activity, and no MatchActivity may have been started
        // from it.
        assertEquals(null, Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void swipingRightOnAUserWhoLikedBackOpensTheMatch() {
        State.Account ann = account("Ann", "1995-01-01");
        ann.liked.add(me.uid);
        account("Bob", "1995-01-01");
        openMain(true, true);
        locate(52.52, 13.40);
        drag(cards.getWidth());
        TestSupport.waitUntil(() -> !State.MATCHES.isEmpty());
        // Exactly one like was sent, for Ann.
        assertEquals(Arrays.asList(ann.uid), new ArrayList<>(me.liked));
        TestSupport.waitUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        // The same MatchActivity intent is started twice below, once for each of its buttons.
        Intent matched = started(MatchActivity.class);
        MatchActivity match = start(MatchActivity.class, matched);
        assertEquals("You and Ann like each other.", text(match, R.id.match_content));
        // Behind the match screen Ann's card is gone and Bob is on top.
        assertEquals("Bob", top());
        match.findViewById(R.id.match_continue).performClick();
        assertTrue(match.isFinishing());

        match = start(MatchActivity.class, matched);
        match.findViewById(R.id.match_chat).performClick();
        Intent chat = Shadows.shadowOf(match).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opened from the match is with Ann, whose uid is passed under key_userId.
        assertEquals(ann.uid, chat.getStringExtra("key_userId"));
        assertTrue(match.isFinishing());
    }

    @Test
    public void theLikeButtonSaysHelloAndTheDislikeButtonShowsTheNextCard() {
        // Bob does not like back, so liking him must not make a match.
        State.Account bob = account("Bob", "1995-01-01");
        account("Cat", "1995-01-01");
        account("Dan", "1995-01-01");
        openMain(true, true);
        locate(52.52, 13.40);
        main.findViewById(R.id.fragment_main_like).performClick();
        // The like reaches the server, and then Cat's card comes up.
        TestSupport.waitUntil(() -> me.liked.contains(bob.uid));
        TestSupport.waitUntil(() -> "Cat".equals(top()));
        main.findViewById(R.id.fragment_main_dislike).performClick();
        TestSupport.waitUntil(() -> "Dan".equals(top()));
        // The dislike sent nothing, and no match screen opened.
        assertEquals(1, me.liked.size());
        assertTrue(State.MATCHES.isEmpty());
        assertEquals(null, Shadows.shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void aNewAgeRangeReloadsTheCardsAndTheTopCardIsTheFirstNewUser() {
        account("Young", "2000-01-01");
        State.Account elder = account("Elder", "1980-01-01");
        openMain(true, true);
        locate(52.52, 13.40);
        assertEquals(Arrays.asList("Young", "Elder"), names());

        SettingPrefs.setAgeMin("40");
        EventBus.getDefault().post(new NearByUpdate());
        // The loading view shows as soon as the event is posted, before the reload finishes.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_main_loading).getVisibility());
        TestSupport.waitUntil(() -> cards.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("Elder"), names());
        assertEquals("Elder", top());
        drag(cards.getWidth());
        TestSupport.waitUntil(() -> me.liked.contains(elder.uid));
        // Only Elder is liked; the earlier Young card was never sent a like.
        assertEquals(1, me.liked.size());
    }

    @Test
    public void afterRegisteringTheGuideShowsOverTheCards() {
        openMain(true, true);
        // Posting registration success on the bus makes MainActivity start GuideActivity.
        EventBus.getDefault().post(new RegisterSuccessEvent());
        GuideActivity guide = start(GuideActivity.class, started(GuideActivity.class));
        guide.findViewById(R.id.guide_left).performClick();
        // The first tap reveals the right-hand button, and only the tap on that one closes the
        // guide.
        assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_right).getVisibility());
        assertFalse(guide.isFinishing());
        guide.findViewById(R.id.guide_right).performClick();
        assertTrue(guide.isFinishing());
    }
}
