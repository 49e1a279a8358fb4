/*
 * Drives the purchase screens against the local test server and the SDKCore shown in this build.
 * The first test opens the main screen's page at index 3 and checks that its 800 bean offer starts
 * PayMonthFragment. The second checks that product clicks change nothing while SDKCore answers not
 * paid. It then checks that each payment enabled by SDKCore.payNextPayment credits the server
 * account and the left menu, and that the monthly one lets a chat message through. Each test calls
 * PayUsers.loggedIn before building MainActivity, so the screens find Bea's user and token already
 * saved.
 */
package com.alterel.settingspay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.ChatActivity;
import com.alterel.activity.MainActivity;
import com.alterel.fragment.PayMonthFragment;
import com.alterel.prefs.UserPrefs;
import com.amorIn.online.R;
import com.brivovia.payment.sdk.SDKCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    @Test
    public void purchasePageShowsTheBeanPageWhichLeadsToPaying() {
        PayUsers.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 3 is the page whose right-menu button, fragment_rightmenu_private_msg, the asserts
        // below expect to be selected.
        main.switchFragment(3);
        // The null check comes first because the bean view may not be laid out yet; isShown also
        // needs every parent to be visible, not only the view itself.
        TestSupport.waitUntil(() -> main.findViewById(R.id.pay_bean_ll_800) != null && main.findViewById(R.id.pay_bean_ll_800).isShown());
        assertTrue(main.findViewById(R.id.fragment_rightmenu_private_msg).isSelected());
        assertEquals(View.VISIBLE, main.findViewById(R.id.pay_left_bg).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.pay_right_bg).getVisibility());

        main.findViewById(R.id.pay_bean_ll_800).performClick();
        // PayMonthFragment is started as an activity (the next test builds it with buildActivity),
        // so the click appears as the next intent that shadowOf records.
        assertEquals(PayMonthFragment.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPaymentMadeCreditsTheUserAndTheLeftMenuShowsIt() {
        State.Account me = PayUsers.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building the pay screen calls into SDKCore.initSDK, whose type 100 answer is posted to
        // the main looper; the test waits until the loading dialog closes before it clicks
        // products.
        PayMonthFragment pay = Robolectric.buildActivity(PayMonthFragment.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !loading.isShowing());

        // the stand-in SDK answers unpaid: nothing changes
        for (int product : new int[]{R.id.pay_ll_day90, R.id.pay_ll_day30, R.id.pay_ll_day7, R.id.pay_ll_bean800, R.id.pay_ll_bean300}) {
            // payNextPayment has not been called, so each pay() posts an onErrorResponse with
            // NOT_PAID instead of a payment.
            pay.findViewById(product).performClick();
        }
        // SDKCore posts every answer to the main looper rather than calling back at once.
        TestSupport.waitUntil(() -> true);
        assertEquals(0, me.isMonthly + me.isBeanUser + me.beanCurrencyCount);
        assertFalse(UserPrefs.isMonthly() || UserPrefs.isBeanUser());
        assertFalse(main.findViewById(R.id.fragment_leftmenu_service).isSelected());

        // The flag works once: the next pay() clears it, sends the order to the intent's
        // notify_url on a thread named payment-sdk, and only then answers type 101.
        SDKCore.payNextPayment();
        pay.findViewById(R.id.pay_ll_day30).performClick();
        // The server account changes only when that notify POST arrives from the background
        // thread, so the test waits here instead of asserting at once.
        TestSupport.waitUntil(() -> me.isMonthly == 1);
        TestSupport.waitUntil(() -> main.findViewById(R.id.fragment_leftmenu_service).isSelected());

        // the chat's pay wall is gone: a message to another user is sent
        State.Account other = PayUsers.account("Cid");
        ChatActivity.start(main, other.uid, "Cid", null, null);
        // ChatActivity.start only fires an intent from main; building the activity from that
        // recorded intent gives it the uid and nickname extras.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) chat.findViewById(R.id.chat_msg_input)).setText("Hi Cid");
        chat.findViewById(R.id.chat_send).performClick();
        TestSupport.waitUntil(() -> {
            // The list is read while holding the State.class lock. The match needs a message from
            // this account to the other one, in that direction.
            synchronized (State.class) {
                return State.MESSAGES.stream().anyMatch(m -> m.from.equals(me.uid) && m.to.equals(other.uid));
            }
        });

        // pay() cleared the flag during the month purchase, so the bean purchase has to enable it
        // again.
        SDKCore.payNextPayment();
        pay.findViewById(R.id.pay_ll_bean800).performClick();
        TextView beans = (TextView) main.findViewById(R.id.fragment_leftmenu_bean);
        TestSupport.waitUntil(() -> beans.isSelected());
        assertEquals("800 beans", beans.getText().toString());
        assertEquals(800, me.beanCurrencyCount);
    }
}
