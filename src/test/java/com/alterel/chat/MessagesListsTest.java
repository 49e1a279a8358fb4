/*
 * Runs the right drawer of the main screen against the server with two fresh users per test, and
 * checks what the match and conversation lists, their rows and their tabs show after likes,
 * messages, clicks, long-press deletions, refused requests, drags, paging and bus events. Each
 * test sets up server data through ChatFixtures and the server's State, logs one user in, builds
 * MainActivity and opens the drawer, then waits on views, because the lists fill asynchronously.
 * Assertions read both the screen and the server's State, so a step that only changes one of them
 * fails the test.
 */
package com.alterel.chat;

import static com.alterel.chat.ChatFixtures.loginAs;
import static com.alterel.chat.ChatFixtures.match;
import static com.alterel.chat.ChatFixtures.pickFirstAndConfirm;
import static com.alterel.chat.ChatFixtures.post;
import static com.alterel.chat.ChatFixtures.register;
import static com.alterel.chat.ChatFixtures.row;
import static com.alterel.chat.ChatFixtures.rows;
import static com.alterel.chat.ChatFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.MainActivity;
import com.alterel.event.ChatUpdate;
import com.alterel.event.MatchSuccess;
import com.alterel.fragment.MatchFragment;
import com.alterel.fragment.PrivateMsgFragment;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.widget.RefreshRecyclerView;
import com.amorIn.online.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.State;

/** The right drawer of the main screen: the matches and the conversations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesListsTest {

    /**
     * Ann and Ben are registered anew before each test, so each starts with just the registration
     * greeting.
     */
    private State.Account ann;
    private State.Account ben;

    @Before
    public void setUp() {
        // The app is reset and real drawing turned on before the server starts and users register,
        // since the lists' first refresh only runs at the end of their spinner's animation.
        TestSupport.freshApp();
        ChatFixtures.drawForReal(true);
        TestSupport.startServer();
        ann = register("Ann");
        ben = register("Ben");
    }

    @After
    public void tearDown() {
        // The drawing flags are static settings of ShadowView, so they are turned off again to
        // keep later tests unaffected.
        ChatFixtures.drawForReal(false);
    }

    @Test
    public void aLikeReturnedIsAnUnreadMatchOfBothThatOpensTheChatAndCanBeRelieved() {
        loginAs(ann);
        // Each like must reach the server before the next login, because loginAs replaces the
        // stored token and user.
        CommonRequestUtil.sayHello(ben.uid, "1", false, null);
        TestSupport.waitUntil(() -> ann.liked.contains(ben.uid));
        loginAs(ben);
        CommonRequestUtil.sayHello(ann.uid, "1", false, null);
        TestSupport.waitUntil(() -> ben.liked.contains(ann.uid));
        // The returned like makes a match that the server keeps with isRead "-1" for Ann before
        // any screen has opened.
        assertEquals("-1", post(ann, "msg/getMatchers.json").getJSONArray("matcherList").getJSONObject(0).getString("isRead"));

        // The screen is built as Ben, the last user logged in, so the match row shows Ann.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        main.findViewById(R.id.main_right_match).performClick();
        tab(main, R.id.main_right_match, "Matches (1)", true);
        // The expected count comes from Ben's chat list on the server, not a fixed number.
        tab(main, R.id.main_right_private_msg, "Messages (" + post(ben, "msg/getChatListNew.json").getJSONArray("listChat").size() + ")", true);
        View row = row(main, R.id.fragment_match_RefreshRecyclerView, 0);
        assertEquals("Ann", text(row, R.id.watch_item_nickname));
        assertEquals(View.VISIBLE, row.findViewById(R.id.watch_item_msgimage).getVisibility());

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.uid, chat.getStringExtra("key_userId"));
        ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        // Opening the chat is what marks the match read on the server, recorded in the match's
        // readBy.
        TestSupport.waitUntil(() -> matchOf(ben).readBy.contains(ben.uid));
        assertEquals(View.GONE, row(main, R.id.fragment_match_RefreshRecyclerView, 0).findViewById(R.id.watch_item_msgimage).getVisibility());
        // Once the chat screen is gone, the Matches tab loses its unread mark while keeping its
        // count.
        chatScreen.pause().stop().destroy();
        tab(main, R.id.main_right_match, "Matches (1)", false);

        row(main, R.id.fragment_match_RefreshRecyclerView, 0).performLongClick();
        pickFirstAndConfirm(fragment(main, MatchFragment.class).getChildFragmentManager());
        // The long-press menu's first entry, once confirmed, removes the match from the server's
        // State.
        TestSupport.waitUntil(() -> matchOf(ben) == null);
        assertTrue(post(ann, "msg/getMatchers.json").getJSONArray("matcherList").isEmpty());
        TestSupport.waitUntil(() -> rows(main, R.id.fragment_match_RefreshRecyclerView) == 0);
        tab(main, R.id.main_right_match, "Matches (0)", false);
    }

    @Test
    public void aConversationShowsTheOtherUserTheLastMessageAndUnreadAndCanBeDeleted() {
        match(ann, ben);
        State.giveMembership(ben.uid);
        post(ben, "msg/writeMsg.json", "uid", ann.uid, "writeMsgType", "1", "content", "Hello Ann");
        loginAs(ann);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        // The count of 2 is Ben's conversation plus the greeting the system account sent at
        // registration.
        tab(main, R.id.main_right_private_msg, "Messages (2)", true);
        tab(main, R.id.main_right_match, "Matches (1)", true);
        View row = row(main, R.id.private_fragment_RefreshRecyclerView, 0);
        assertEquals("Ben", text(row, R.id.private_item_nickname));
        assertEquals("Hello Ann", text(row, R.id.private_item_msg));
        assertEquals(View.VISIBLE, row.findViewById(R.id.private_item_msgimage).getVisibility());

        row.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ben.uid, chat.getStringExtra("key_userId"));
        assertEquals("Ben", chat.getStringExtra("key_nickname"));
        // The row's unread mark clears on the click itself, before any chat screen is built.
        assertEquals(View.GONE, row(main, R.id.private_fragment_RefreshRecyclerView, 0).findViewById(R.id.private_item_msgimage).getVisibility());

        row(main, R.id.private_fragment_RefreshRecyclerView, 0).performLongClick();
        pickFirstAndConfirm(fragment(main, PrivateMsgFragment.class).getChildFragmentManager());
        // Only the greeting conversation is left after the deletion.
        TestSupport.waitUntil(() -> rows(main, R.id.private_fragment_RefreshRecyclerView) == 1);
        assertEquals("AmorIn Team", text(row(main, R.id.private_fragment_RefreshRecyclerView, 0), R.id.private_item_nickname));
        tab(main, R.id.main_right_private_msg, "Messages (1)", true);
        // Deleting removes the conversation from Ann's list only; Ben still has his two.
        assertEquals(1, post(ann, "msg/getChatListNew.json").getJSONArray("listChat").size());
        assertEquals(2, post(ben, "msg/getChatListNew.json").getJSONArray("listChat").size());
    }

    @Test
    public void aRelieveOrDeletionThatTheServerRefusesIsToldAsFailed() {
        loginAs(ann);
        // One flag per request, held in an array because the anonymous listeners can only change
        // elements of an effectively final local.
        boolean[] failed = new boolean[2];
        // Ann and Ben were never matched, so the server refuses this relieve.
        CommonRequestUtil.relieveMatch(ben.uid, true, new CommonRequestUtil.OnRelieveMatchListener() {
            public void onSuccess() {
            }

            public void onFail() {
                failed[0] = true;
            }
        });
        TestSupport.waitUntil(() -> failed[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.relieve_match_fail), ShadowToast.getTextOfLatestToast());

        // An unknown token makes the server refuse the deletion.
        PlatformInfoStore.saveToken("expired");
        CommonRequestUtil.deleteChatHistory(ben.uid, true, new CommonRequestUtil.OnDelChatHistoryListener() {
            public void onSuccess() {
            }

            public void onFail() {
                failed[1] = true;
            }
        });
        TestSupport.waitUntil(() -> failed[1]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.del_chat_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListTakesItsAdapterAgain() {
        loginAs(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        ((RefreshRecyclerView) main.findViewById(R.id.private_fragment_RefreshRecyclerView)).setAdapter(PrivateMsgFragment.adapter);
        assertEquals("AmorIn Team", text(row(main, R.id.private_fragment_RefreshRecyclerView, 0), R.id.private_item_nickname));
    }

    @Test
    public void draggingAListThatFitsOnScreenReloadsIt() {
        loginAs(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        RefreshRecyclerView list = main.findViewById(R.id.private_fragment_RefreshRecyclerView);
        // The first load must have finished, and the spinner stopped, before the server data
        // changes, so the later row count can only come from the drag.
        row(main, R.id.private_fragment_RefreshRecyclerView, 0);
        TestSupport.waitUntil(() -> !list.isRefreshing());
        match(ann, ben);
        State.giveMembership(ben.uid);
        post(ben, "msg/writeMsg.json", "uid", ann.uid, "writeMsgType", "1", "content", "Hello Ann");

        // A drag from y 300 to y 200, the finger moving 100 px up over 200 ms, in one gesture
        // sharing the down time.
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 100, 200, 0));
        // Two rows: the greeting and Ben's new conversation.
        TestSupport.waitUntil(() -> rows(main, R.id.private_fragment_RefreshRecyclerView) == 2);
    }

    @Test
    public void theFooterHidesOnceMoreRowsHavePushedItOffScreen() {
        // 21 matches give a first page of 20 rows plus 1 on the second, so the footer sits at
        // adapter position 21.
        MainActivity main = bothPagesShown(R.id.main_right_match, R.id.fragment_match_RefreshRecyclerView, 21);
        RecyclerView list = ((RefreshRecyclerView) main.findViewById(R.id.fragment_match_RefreshRecyclerView)).getRecyclerView();
        // A second of main-looper time runs the tasks that follow the second page's arrival.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.scrollToPosition(21);
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(21) != null);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(21).itemView.getVisibility());
    }

    @Test
    public void aNewMatchAfterTheSecondPageShowsTheFirstPageAgain() {
        MainActivity main = bothPagesShown(R.id.main_right_match, R.id.fragment_match_RefreshRecyclerView, 21);
        // The event reloads from the first page, so the count drops from 21 back to 20.
        EventBus.getDefault().post(new MatchSuccess());
        TestSupport.waitUntil(() -> rows(main, R.id.fragment_match_RefreshRecyclerView) == 20);
    }

    @Test
    public void aChatUpdateAfterTheSecondPageShowsTheFirstPageAgain() {
        // 22 conversations: the 21 people who wrote plus the greeting.
        MainActivity main = bothPagesShown(R.id.main_right_private_msg, R.id.private_fragment_RefreshRecyclerView, 22);
        EventBus.getDefault().post(new ChatUpdate());
        TestSupport.waitUntil(() -> rows(main, R.id.private_fragment_RefreshRecyclerView) == 20);
    }

    /** Ann, matched with 21 people who each wrote to her, scrolls the tab's list to its end: its second page shows. */
    private MainActivity bothPagesShown(int tab, int listId, int rows) {
        // Each of the 21 people matches Ann and writes to her, so both lists get a second page.
        for (int i = 0; i < 21; i++) {
            State.Account other = TestSupport.account("P" + i, "1995-06-15", "secret1");
            match(ann, other);
            State.giveMembership(other.uid);
            post(other, "msg/writeMsg.json", "uid", ann.uid, "writeMsgType", "1", "content", "Hi");
        }
        loginAs(ann);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        main.findViewById(tab).performClick();
        // 20 rows is the first page; with the footer counted, position 20 is the footer the scroll
        // then goes to.
        TestSupport.waitUntil(() -> rows(main, listId) == 20);
        ((RefreshRecyclerView) main.findViewById(listId)).getRecyclerView().smoothScrollToPosition(20);
        // Waits until the second page has added its rows to make the given total.
        TestSupport.waitUntil(() -> rows(main, listId) == rows);
        return main;
    }

    /** The drawer tab shows its name with the list's count, and the unread mark or none. */
    private static void tab(MainActivity main, int id, String text, boolean unread) {
        // Index 2 of the compound drawables is the right one, which holds the unread mark; null
        // means no mark.
        TextView tab = (TextView) main.findViewById(id);
        TestSupport.waitUntil(() -> text.equals(tab.getText().toString()) && (tab.getCompoundDrawables()[2] != null) == unread);
    }

    /**
     * Returns the first match in the server's State that involves the account, or null once it is
     * gone.
     */
    private static State.Match matchOf(State.Account account) {
        for (State.Match match : State.MATCHES) {
            if (match.uid1.equals(account.uid) || match.uid2.equals(account.uid)) {
                return match;
            }
        }
        return null;
    }

    /**
     * Returns the first fragment of the main screen of that type, failing the test if there is
     * none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type);
    }
}
