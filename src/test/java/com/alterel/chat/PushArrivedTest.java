/*
 * Logs Ann in with one conversation from Ben, opens both the drawer's conversation list and a chat
 * with Ben, then has Ben write twice more, each time broadcasting a notification-arrived push with
 * a different type in its custom content. After each push both the chat's last message and the
 * conversation row must come to show the new text, so a push of either type must reload both
 * screens.
 */
package com.alterel.chat;

import static com.alterel.chat.ChatFixtures.loginAs;
import static com.alterel.chat.ChatFixtures.match;
import static com.alterel.chat.ChatFixtures.post;
import static com.alterel.chat.ChatFixtures.register;
import static com.alterel.chat.ChatFixtures.row;
import static com.alterel.chat.ChatFixtures.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.MainActivity;
import com.amorIn.online.R;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.State;

/** A push notification of a new message reloads the conversations and the open chat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushArrivedTest {

    @After
    public void tearDown() {
        ChatFixtures.drawForReal(false);
    }

    @Test
    public void aMessageNotificationReloadsTheConversationsAndTheOpenChat() {
        // Real drawing is set before the server starts so the lists' first refresh can run;
        // tearDown turns it off again.
        TestSupport.freshApp();
        ChatFixtures.drawForReal(true);
        TestSupport.startServer();
        State.Account ann = register("Ann");
        State.Account ben = register("Ben");
        match(ann, ben);
        State.giveMembership(ben.uid);
        // This message, unlike those in MessagesListsTest, is posted with no writeMsgType field.
        post(ben, "msg/writeMsg.json", "uid", ann.uid, "content", "Hi Ann");
        loginAs(ann);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchToRightDrawer();
        assertEquals("Hi Ann", text(row(main, R.id.private_fragment_RefreshRecyclerView, 0), R.id.private_item_msg));
        Application app = RuntimeEnvironment.getApplication();
        // ChatActivity.start only queues an intent on the application; the chat screen is then
        // built from that intent.
        ChatActivity.start(app, ben.uid, "Ben", null, null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView messages = (RecyclerView) chat.findViewById(R.id.chat_RecyclerView);
        // The chat first holds only Ben's "Hi Ann".
        TestSupport.waitUntil(() -> messages.getAdapter().getItemCount() == 1);

        // Types "2" and "3" are each sent as the push's type, one per pass.
        for (String type : new String[]{"2", "3"}) {
            String content = "New message " + type;
            post(ben, "msg/writeMsg.json", "uid", ann.uid, "content", content);
            app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED)
                    .putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"type\":\"" + type + "\"}"));
            // Idling the main looper delivers the broadcast to the push receiver before the waits
            // begin.
            shadowOf(Looper.getMainLooper()).idle();
            TestSupport.waitUntil(() -> content.equals(lastText(messages)));
            TestSupport.waitUntil(() -> content.equals(text(row(main, R.id.private_fragment_RefreshRecyclerView, 0), R.id.private_item_msg)));
        }
    }

    private static String lastText(RecyclerView messages) {
        // Null until the last position has a bound row with a chat_msg_left view; otherwise the
        // text of that view.
        RecyclerView.ViewHolder holder = messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1);
        View left = holder == null ? null : holder.itemView.findViewById(R.id.chat_msg_left);
        return left == null ? null : text(holder.itemView, R.id.chat_msg_left);
    }
}
