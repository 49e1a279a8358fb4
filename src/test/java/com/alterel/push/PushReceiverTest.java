/*
 * Sends the push library's broadcasts through the application, so the receiver registered in the
 * manifest handles them, then checks the effects. A bind result is stored as the push token and
 * forwarded to the server at login. Notification clicks open MainActivity or ChatActivity
 * depending on the type in their custom content, and type 4 signs the saved account in again. Each
 * case starts from a fresh app, a running test server and the account Cleo. The bind and push
 * helpers idle the main looper, so the receiver has run before asserting.
 */
package com.alterel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.LoginActivity;
import com.alterel.activity.MainActivity;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;
import com.baidu.android.pushservice.PushMessageReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.AccountEndpoints;
import stubserver.State;

/** The push service's broadcasts reach BaiduPushMessageReceiver through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private Application app;
    private State.Account account;

    @Before
    public void setUp() {
        TestSupport.freshApp();
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        account = TestSupport.account("Cleo", "1994-05-06", "123456");
    }

    @Test
    public void aSuccessfulBindIsThePushTokenThatLoginSends() {
        // A bind with a non-zero error code comes first, then a successful one. The successful
        // bind's channel id and user id are stored joined by "+": "4470" and "8812" give
        // "4470+8812".
        bind(30607, "4470", "8812");
        assertEquals("+", PlatformInfoStore.getPushToken());
        bind(0, "4470", "8812");
        assertEquals("4470+8812", PlatformInfoStore.getPushToken());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_username)).setText(account.account);
        ((EditText) login.findViewById(R.id.login_et_pwd)).setText(account.password);
        login.findViewById(R.id.login_btn_login).performClick();
        // Waiting for the username in UserPrefs ensures the login request, which carries the push
        // token, has reached the server.
        TestSupport.waitUntil(() -> account.account.equals(UserPrefs.getUsername())); // the app has the answer
        assertEquals("4470+8812", account.pushToken);
    }

    @Test
    public void aClickedNotificationOpensTheScreenItsTypeNames() {
        // Type 6, a missing extra and an empty type all lead to MainActivity.
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, "{\"type\":\"6\"}");
        assertStarted(MainActivity.class);
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, null);
        assertStarted(MainActivity.class);
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, "{\"type\":\"\"}");
        assertStarted(MainActivity.class);

        for (String type : new String[]{"1", "2", "3"}) {
            // Types 1 to 3 carry a user and open ChatActivity addressed to that user's uid and
            // nickname.
            push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, custom(type));
            Intent chat = assertStarted(ChatActivity.class);
            assertEquals(account.uid, chat.getStringExtra("key_userId"));
            assertEquals("Cleo", chat.getStringExtra("key_nickname"));
        }
        // Removing the account's images checks that the chat still opens within a second for a
        // user with none.
        account.imageIds.clear();
        long start = System.currentTimeMillis();
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, custom("1"));
        assertTrue(System.currentTimeMillis() - start < 1000); // the main thread waits on nothing
        assertStarted(ChatActivity.class);
    }

    @Test
    public void typeFourLogsInAgainWithTheSavedAccount() {
        // The saved user is built by serializing the server's user map and parsing it as the app's
        // User entity.
        UserPrefs.saveUser(JSON.parseObject(JSON.toJSONString(AccountEndpoints.user(account)), User.class));
        push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, "{\"type\":\"4\"}");
        assertStarted(MainActivity.class);
        // DEVICE_ACCOUNTS is read under the State lock, the same lock the tests take when changing
        // server state.
        TestSupport.waitUntil(() -> {
            synchronized (State.class) {
                return State.DEVICE_ACCOUNTS.containsValue(account);
            }
        });
    }

    /**
     * Builds the custom content JSON from the type and the account's user map, which the chat
     * types read.
     */
    private String custom(String type) {
        Map<String, Object> custom = new HashMap<>();
        custom.put("type", type);
        custom.put("user", AccountEndpoints.user(account));
        return JSON.toJSONString(custom);
    }

    private void bind(int errorCode, String channelId, String userId) {
        app.sendBroadcast(new Intent(PushMessageReceiver.ACTION_METHOD)
                .putExtra(PushMessageReceiver.EXTRA_METHOD, PushMessageReceiver.METHOD_BIND)
                .putExtra(PushMessageReceiver.EXTRA_ERROR_CODE, errorCode)
                .putExtra(PushMessageReceiver.EXTRA_CHANNEL_ID, channelId)
                .putExtra(PushMessageReceiver.EXTRA_USER_ID, userId));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void push(String action, String customContent) {
        app.sendBroadcast(new Intent(action).putExtra(PushMessageReceiver.EXTRA_CUSTOM_CONTENT, customContent));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Intent assertStarted(Class<?> activity) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Nothing else may be queued, so each broadcast must start exactly one activity.
        assertNull(shadowOf(app).peekNextStartedActivity());
        return intent;
    }
}
