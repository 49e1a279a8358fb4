/*
 * Tests the chat screen against the server. It checks how messages from both sides, voice clips
 * and the system conversation are shown, and how sending depends on membership. It also covers how
 * the talk button records, cancels or rejects clips, how playback downloads and marks a clip, and
 * what the more menu does. Each test starts with Ann and Ben registered and matched and Ann signed
 * in; ChatFixtures posts requests as either account, and tests then check the server's State
 * lists. openChat opens a chat the way the app does, and row waits for a list position to be bound
 * before returning it.
 */
package com.alterel.chat;

import static com.alterel.chat.ChatFixtures.confirm;
import static com.alterel.chat.ChatFixtures.loginAs;
import static com.alterel.chat.ChatFixtures.match;
import static com.alterel.chat.ChatFixtures.post;
import static com.alterel.chat.ChatFixtures.register;
import static com.alterel.chat.ChatFixtures.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.MainActivity;
import com.alterel.activity.UploadUserInfoActivity;
import com.alterel.activity.UserDetailActivity;
import com.alterel.adapter.ChatAdapter;
import com.alterel.entity.Message;
import com.alterel.fragment.PayMonthFragment;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.utils.FileUtil;
import com.alterel.utils.RecordUtil;
import com.amorIn.online.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import baseadapter.recyclerview.RecyclerViewHolder;
import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    /**
     * The bytes written for every recorded clip and sent in every voice message, so uploads and
     * downloads can be compared byte for byte.
     */
    private static final byte[] AUDIO = {7, 7, 7, 7};

    private State.Account ann;
    private State.Account ben;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        ChatFixtures.drawForReal(true);
        // Reports external storage as mounted, so the app's storage checks pass.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        TestSupport.startServer();
        ann = register("Ann");
        ben = register("Ben");
        match(ann, ben);
        loginAs(ann);
    }

    @After
    public void tearDown() {
        // Turns real drawing off again, since the setting outlives the test.
        ChatFixtures.drawForReal(false);
    }

    @Test
    public void showsTextLeftOrRightVoiceWithLengthAndUnreadRefreshesAndOpensTheUsersPage() {
        // Both accounts are members, so neither side is blocked from sending.
        State.giveMembership(ben.uid);
        State.giveMembership(ann.uid);
        post(ben, "msg/writeMsg.json", "uid", ann.uid, "content", "Hi Ann");
        // A voice message from Ben with a length of 2, shown below as 2''.
        ChatFixtures.sendVoice(ben, ann, AUDIO, "2");
        post(ann, "msg/writeMsg.json", "uid", ben.uid, "content", "Hi Ben");

        ChatActivity chat = openChat(ben.uid, "Ben", null);
        assertEquals("Ben", text(chat.getWindow().getDecorView(), R.id.chat_tv_title));
        // Ben's messages sit on the left and Ann's own on the right, in sending order.
        View left = row(chat, 0);
        assertEquals("Hi Ann", text(left, R.id.chat_msg_left));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.moment_ago), text(left, R.id.chat_msg_lasttime_left));
        View voice = row(chat, 1);
        assertEquals("2''", text(voice, R.id.chat_voice_left_tv));
        // The dot marks a clip Ann has not played yet.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.chat_voice_left_unread).getVisibility());
        assertEquals("Hi Ben", text(row(chat, 2), R.id.chat_msg_right));

        post(ben, "msg/writeMsg.json", "uid", ann.uid, "content", "Still there?");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the spinner of the first load stops
        View refresh = chat.findViewById(R.id.chat_SwipeRefreshLayout);
        // A finger pressed near the top, dragged down to 600 px in 30 px steps and lifted, pulls
        // to refresh; the new message then shows as the fourth row.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 600; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        assertEquals("Still there?", text(row(chat, 3), R.id.chat_msg_left));

        chat.findViewById(R.id.chat_title_container).performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The user page opens for Ben, whose uid appears among the extras.
        assertTrue(detail.getExtras().toString().contains(ben.uid));
    }

    @Test
    public void textIsSentOnlyByAMemberElseThePayScreenOpens() {
        ChatActivity chat = openChat(ben.uid, "Ben", null);
        // Ann is not a member, so the chat shows its intercept overlay.
        TestSupport.waitUntil(() -> chat.findViewById(R.id.chat_intercept).getVisibility() == View.VISIBLE);
        ((EditText) chat.findViewById(R.id.chat_msg_input)).setText("Hello Ben");
        // For a non-member the send button shows the recharge label.
        assertEquals(chat.getString(R.string.recharge), text(chat.getWindow().getDecorView(), R.id.chat_send));
        chat.findViewById(R.id.chat_send).performClick();
        assertEquals(PayMonthFragment.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // Waits until the pay screen's request for pay ways, tagged with Ann's uid, reaches the
        // server; no message was sent.
        TestSupport.waitUntil(() -> !State.PAY_WAYS.isEmpty() && ann.uid.equals(State.PAY_WAYS.get(State.PAY_WAYS.size() - 1).get("uid")));
        assertNull(lastMessage(ann));

        State.giveMembership(ann.uid);
        // A new chat screen picks up the membership, and its overlay goes away.
        ChatActivity member = openChat(ben.uid, "Ben", null);
        TestSupport.waitUntil(() -> member.findViewById(R.id.chat_intercept).getVisibility() == View.GONE);
        ((EditText) member.findViewById(R.id.chat_msg_input)).setText("Hello Ben");
        member.findViewById(R.id.chat_send).performClick();
        assertEquals("Hello Ben", text(row(member, 0), R.id.chat_msg_right));
        // Ben's conversation list now names Ann as the other side, with her text as the last
        // content.
        JSONObject conversation = post(ben, "msg/getChatListNew.json").getJSONArray("listChat").getJSONObject(0);
        assertEquals(ann.uid, conversation.getJSONObject("chat").getString("remoteUserId"));
        assertEquals("Hello Ben", conversation.getJSONObject("chat").getString("lastContent"));
    }

    @Test
    public void holdingTheTalkButtonRecordsAndSendsSlidingUpCancelsUnderASecondIsTooShort() throws Exception {
        State.giveMembership(ann.uid);
        // Both permissions are granted so the talk button can record and save the clip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat(ben.uid, "Ben", null);
        TestSupport.waitUntil(() -> chat.findViewById(R.id.chat_intercept).getVisibility() == View.GONE);
        // Switches the input from the keyboard to the talk button.
        chat.findViewById(R.id.chat_msg_voice_keyboard).performClick();
        View talk = chat.findViewById(R.id.chat_send_voice);
        assertEquals(View.VISIBLE, talk.getVisibility());

        // Held for 1.5 s without sliding, the clip is sent and shown as 1''.
        String recording = talk(chat, talk, 1500, 0);
        assertEquals("1''", text(row(chat, 0), R.id.chat_voice_right_tv));
        // The server got a message of type 7 for Ben. The file named by the last segment of its
        // audio URL holds exactly the recorded bytes.
        State.ChatMessage sent = State.MESSAGES.get(State.MESSAGES.size() - 1);
        assertEquals("7", sent.msgType);
        assertEquals(ben.uid, sent.to);
        assertArrayEquals(AUDIO, State.FILES.get(sent.audioUrl.substring(sent.audioUrl.lastIndexOf('/') + 1)));

        int messages = State.MESSAGES.size();
        // Sliding up 200 px before letting go cancels the clip; the popup says so and, a second
        // later, the recording file is gone.
        recording = talk(chat, talk, 1500, -200);
        assertEquals(chat.getString(R.string.loose_to_cancel), popupState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new File(recording).exists());
        // A 0.5 s hold is refused as too short, and after two more seconds the server still has no
        // new message.
        talk(chat, talk, 500, 0);
        assertEquals(chat.getString(R.string.record_too_short), popupState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(messages, State.MESSAGES.size());
    }

    @Test
    public void tappingAVoiceRowPlaysTheDownloadedFileAndMarksItHeard() throws Exception {
        // Every clip the player opens reports a length of 2000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        State.giveMembership(ben.uid);
        ChatFixtures.sendVoice(ben, ann, AUDIO, "2");
        State.ChatMessage voice = State.MESSAGES.get(State.MESSAGES.size() - 1);
        ChatActivity chat = openChat(ben.uid, "Ben", null);
        View row = row(chat, 0);
        File folder = new File(FileUtil.RECORD_DIRECTORY_PATH, ben.uid);
        // The clip downloads into a folder named after Ben under the record directory. The wait
        // ends once that folder holds one file of the clip's full length.
        TestSupport.waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1 && folder.listFiles()[0].length() == AUDIO.length);

        row.findViewById(R.id.chat_voice_left).performClick();
        // Tapping starts playback and hides the unread dot, and the server then records the clip
        // as heard.
        assertTrue(RecordUtil.getInstance().isPlaying());
        assertEquals(View.GONE, row.findViewById(R.id.chat_voice_left_unread).getVisibility());
        TestSupport.waitUntil(() -> voice.heard);
    }

    @Test
    public void aVoiceMarkTheServerKeepsRefusingIsTriedOnlyAFewTimes() {
        State.giveMembership(ben.uid);
        ChatFixtures.sendVoice(ben, ann, AUDIO, "2");
        View row = row(openChat(ben.uid, "Ben", null), 0);
        // Wraps the server's handler for marking a clip heard in one that counts each call before
        // passing it on.
        Map<String, StubServer.Endpoint> endpoints = ReflectionHelpers.getStaticField(StubServer.class, "ENDPOINTS");
        StubServer.Endpoint heard = endpoints.get("msg/updateAudioMsgStatus.json");
        AtomicInteger marks = new AtomicInteger();
        StubServer.register("msg/updateAudioMsgStatus.json", request -> {
            marks.incrementAndGet();
            return heard.handle(request);
        });
        // From here on, requests carry the token signed-out instead of Ann's, which this test
        // expects the server to refuse.
        PlatformInfoStore.saveToken("signed-out");
        row.findViewById(R.id.chat_voice_left).performClick();
        long end = System.currentTimeMillis() + 1000;
        // Waits at least one second and until three attempts have arrived. It restores the
        // original handler before asserting, so later tests get it whatever the result; a fourth
        // attempt fails the test.
        TestSupport.waitUntil(() -> System.currentTimeMillis() > end && marks.get() >= 3);
        StubServer.register("msg/updateAudioMsgStatus.json", heard);
        assertEquals(3, marks.get());
    }

    @Test
    public void theSystemConversationLinksToTheProfileAndSendsAnAnswerUnlessInterceptedToPay() {
        // Opens the system conversation, with uid 1 and admin type 5.
        ChatActivity system = openChat("1", "AmorIn Team", "5");
        View link = row(system, 0);
        View question = row(system, 1);
        // The system conversation has no input bar, and its question row hides the fourth answer
        // button.
        assertEquals(View.GONE, system.findViewById(R.id.chat_bottom).getVisibility());
        assertEquals(View.GONE, question.findViewById(R.id.qa_answer4).getVisibility());

        // The first row links to the user's own profile form.
        link.findViewById(R.id.chat_msg_left).performClick();
        assertEquals(UploadUserInfoActivity.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());

        question.findViewById(R.id.qa_answer2).performClick();
        TestSupport.waitUntil(() -> lastMessage(ann) != null);
        // Tapping an answer sends its text, as Ann, to uid 1.
        assertEquals("1", lastMessage(ann).to);
        assertEquals(text(question, R.id.qa_answer2), lastMessage(ann).content);

        ChatActivity withBen = openChat(ben.uid, "Ben", null);
        TestSupport.waitUntil(() -> withBen.findViewById(R.id.chat_intercept).getVisibility() == View.VISIBLE);
        int messages = State.MESSAGES.size();
        // Ann is still not a member, so this answer opens the pay screen instead, and nothing is
        // sent in the following second.
        question.findViewById(R.id.qa_answer1).performClick();
        assertEquals(PayMonthFragment.class.getName(), shadowOf(system).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(messages, State.MESSAGES.size());
    }

    @Test
    public void aLinkRowReusedForATextIsPlainText() {
        // Rebinds the link row at position 0 to a plain text message of type 3. The underline and
        // click listener left from the link must not carry over.
        View text = rebind(openChat("1", "AmorIn Team", "5"), 0, "{uid:'1',msgType:'3',content:'Hi',createDate:1}");
        assertFalse(((TextView) text.findViewById(R.id.chat_msg_left)).getPaint().isUnderlineText());
        assertFalse(text.findViewById(R.id.chat_msg_left).hasOnClickListeners());
    }

    @Test
    public void aQuestionRowReusedForFewerAnswersShowsOnlyThose() {
        // Rebinds the question row to a question with a single answer; only that answer may stay
        // visible.
        View qa = rebind(openChat("1", "AmorIn Team", "5"), 1,
                "{uid:'1',msgType:'8',createDate:1,qaQuestion:{listQaAnswer:[{id:'21',content:'Yes'}]}}");
        assertEquals("Yes", text(qa, R.id.qa_answer1));
        assertEquals(View.GONE, qa.findViewById(R.id.qa_answer2).getVisibility());
    }

    @Test
    public void theMoreMenuReportsRelievesTheMatchAndDeletesTheChat() {
        State.giveMembership(ben.uid);
        post(ben, "msg/writeMsg.json", "uid", ann.uid, "content", "Hi Ann");
        // The main screen's right drawer lists the conversations, here the system one and Ben's.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        ChatFixtures.row(main, R.id.private_fragment_RefreshRecyclerView, 1);
        ChatActivity chat = openChat(ben.uid, "Ben", null);
        // Waits for the first message to be bound before using the menu.
        row(chat, 0);

        more(chat, R.id.user_detail_report);
        chat.getSupportFragmentManager().executePendingTransactions();
        // The report entry shows the report dialog.
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("report"));

        // Deleting the chat, once confirmed, empties the message list on the server and on this
        // screen. In the main screen's list only the system conversation remains.
        more(chat, R.id.user_datail_relieve_chat);
        confirm(chat.getSupportFragmentManager());
        TestSupport.waitUntil(() -> post(ann, "msg/getMsgList.json", "uid", ben.uid).getJSONArray("listMsg").isEmpty());
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        TestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 0 && ChatFixtures.rows(main, R.id.private_fragment_RefreshRecyclerView) == 1);
        assertEquals("AmorIn Team", text(ChatFixtures.row(main, R.id.private_fragment_RefreshRecyclerView, 0), R.id.private_item_nickname));

        // Ending the match, once confirmed, closes the chat and removes Ann from Ben's matches.
        more(chat, R.id.user_datail_relieve_mather);
        confirm(chat.getSupportFragmentManager());
        TestSupport.waitUntil(chat::isFinishing);
        assertTrue(post(ben, "msg/getMatchers.json").getJSONArray("matcherList").isEmpty());
    }

    private static ChatActivity openChat(String uid, String nickName, String typeAdmin) {
        Application app = RuntimeEnvironment.getApplication();
        // ChatActivity.start fires an intent from the application, which Robolectric records; the
        // screen is built from that intent.
        ChatActivity.start(app, uid, nickName, null, typeAdmin);
        return Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static View row(ChatActivity chat, int position) {
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        // The list fills from the server asynchronously, so this waits until the position has a
        // bound view holder.
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Binds the row at position to another message of its kind, as the list does when it reuses the row. */
    private static View rebind(ChatActivity chat, int position, String message) {
        View row = row(chat, position);
        RecyclerView list = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        // Replaces the item in the adapter's own list, then calls onBindViewHolder on the holder
        // already showing that row.
        adapter.getAdapterData().set(position, JSON.parseObject(message, Message.class));
        adapter.onBindViewHolder((RecyclerViewHolder) list.getChildViewHolder(row), position);
        return row;
    }

    /** Holds the talk button for millis, writing what the microphone records, sliding by slideY. */
    private static String talk(ChatActivity chat, View talk, long millis, float slideY) throws Exception {
        int messages = State.MESSAGES.size();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The file path is read from the screen's private field right after the press, and AUDIO
        // is written to it.
        String path = ReflectionHelpers.getField(chat, "recordPath");
        Files.write(new File(path).toPath(), AUDIO);
        // Advancing the main looper by millis is how long the button counts as held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        if (slideY != 0) {
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, slideY, 0));
        }
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, slideY, 0));
        // Only a hold of at least a second without sliding is expected to send, so only then does
        // it wait for the server. For example, talk(…, 1500, 0) waits, while talk(…, 1500, -200)
        // and talk(…, 500, 0) return at once.
        if (millis >= 1000 && slideY == 0) {
            TestSupport.waitUntil(() -> State.MESSAGES.size() > messages);
        }
        return path;
    }

    private static String popupState() {
        // Reads the state text from the latest popup, the one the talk button shows while
        // recording.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return text(popup.getContentView(), R.id.popup_record_state);
    }

    private static void more(ChatActivity chat, int entry) {
        // Opens the more menu from the title's right icon and taps the given entry in its popup.
        chat.findViewById(R.id.chat_iv_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static State.ChatMessage lastMessage(State.Account from) {
        List<State.ChatMessage> messages = State.MESSAGES;
        // Scans from the newest message backwards and returns null when the account sent none.
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).from.equals(from.uid)) {
                return messages.get(i);
            }
        }
        return null;
    }
}
