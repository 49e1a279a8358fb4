/*
 * Tests the profile page opened by tapping the top card. It checks what the page shows, how its
 * photo pager takes sideways swipes, and how its like and dislike buttons close it and act on the
 * cards. It also checks how the report dialog validates input, stores reports, and copes with a
 * recreated screen or an early cancel. Most tests build Ann's profile through openAnn, while the
 * report dialog is also run on a plain FragmentActivity.
 */
package com.alterel.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.UserDetailActivity;
import com.alterel.dialog.ReportDialog;
import com.alterel.widget.AutoSwipeRefreshLayout;
import com.alterel.widget.CollapsingTextView;
import com.alterel.widget.FlowLayout;
import com.amorIn.online.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest extends CardsFixture {

    /**
     * Set by openAnn, or by the test itself, before use.
     */
    private State.Account ann;
    private State.Account bob;

    /** Ann's and Bob's cards on the main page; tapping the top card opens its detail page. */
    private UserDetailActivity openAnn() {
        ann = account("Ann", "1996-08-01");
        // Occupation, hobbies, monologue, area, one photo, and a position about 2.2 km north of
        // where locate puts the user, all checked on the detail page.
        ann.occupation = 2;
        ann.listHobby = "1|3";
        ann.monologue = "One\nTwo\nThree\nFour\nFive";
        ann.area = Collections.singletonMap("provinceName", "Bavaria");
        ann.imageIds.add(State.saveFile(new byte[]{2}));
        ann.latitude = 52.54;
        ann.longitude = 13.40;
        bob = account("Bob", "1990-01-01");
        // Ann is created first and is expected on top of the cards.
        openMain(true, true);
        locate(52.52, 13.40);
        return tapTopCard("Ann");
    }

    private UserDetailActivity tapTopCard(String nickName) {
        // A drag of zero is a tap, which makes MainActivity start the detail page.
        drag(0);
        UserDetailActivity detail = start(UserDetailActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        // The nickname arrives with the server's answer, so the page is returned only once it
        // shows.
        TestSupport.waitUntil(() -> nickName.equals(text(detail, R.id.userDetail_nickname)));
        return detail;
    }

    @Test
    public void detailShowsPhotosProfileAndFoldingMonologue() {
        UserDetailActivity detail = openAnn();
        assertEquals("Ann", text(detail, R.id.common_tv_title));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.userDetail_indicator)).getChildCount());
        // 0.02° of latitude is about 2.22 km, shown as 2.2km.
        assertEquals("2.2km", text(detail, R.id.userDetail_distance));
        // A birthday of August 1 falls under Leo.
        assertEquals("Leo", text(detail, R.id.userDetail_constellation));
        // Occupation 2 and hobbies 1|3 are expected to show as Engineer, Music and Travel, using
        // the dictionaries loaded in signIn.
        assertEquals("Engineer", text(detail, R.id.userDetail_job));
        assertEquals("Bavaria", text(detail, R.id.userDetail_location));
        FlowLayout hobbies = detail.findViewById(R.id.userDetail_hobby_list);
        assertEquals("Music", ((TextView) hobbies.getChildAt(0)).getText().toString());
        assertEquals("Travel", ((TextView) hobbies.getChildAt(1)).getText().toString());

        CollapsingTextView monologue = detail.findViewById(R.id.userDetail_monologue);
        TextView toggle = (TextView) monologue.getChildAt(1);
        // The five-line monologue starts folded, with a toggle that reads Show more and flips to
        // Show less.
        assertEquals("Show more", toggle.getText().toString());
        toggle.performClick();
        assertEquals("Show less", toggle.getText().toString());
    }

    @Test
    public void aSidewaysSwipeThatDriftsDownTurnsThePhoto() {
        UserDetailActivity detail = openAnn();
        AutoSwipeRefreshLayout layout = detail.findViewById(R.id.userDetail_swipeRefresh);
        // Waits for the page's own refresh to end, so the swipe below is not taken while it runs.
        TestSupport.waitUntil(() -> !layout.isRefreshing());
        long time = SystemClock.uptimeMillis();
        // 42 events over 410 ms move the finger from x 300 to 54 and from y 100 to 182, i.e. 246
        // px left but 82 px down. The refresh layout must leave this to the pager, which turns to
        // the second photo.
        for (int i = 0; i <= 41; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 41 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, action, 300 - 6 * i, 100 + 2 * i, 0));
        }
        TestSupport.waitUntil(() -> ((ViewPager) detail.findViewById(R.id.userDetail_viewpager)).getCurrentItem() == 1);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void monologueTextSizeFromTheLayoutIsKeptOnADenseScreen() {
        CollapsingTextView view = new CollapsingTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.contentTextSize, "14sp").build());
        // xxhdpi has density 3, so 14sp at the default font scale becomes 42 px.
        assertEquals(42f, view.getContentTextView().getTextSize(), 0.5f);
    }

    @Test
    public void detailLikeAndDislikeCloseItAndFlingTheCard() {
        UserDetailActivity detail = openAnn();
        // Dislike on the detail page closes it and flings Ann's card without a like, leaving Bob
        // on top.
        detail.findViewById(R.id.userDetail_dislike).performClick();
        assertTrue(detail.isFinishing());
        TestSupport.waitUntil(() -> "Bob".equals(top()));
        assertTrue(me.liked.isEmpty());

        detail = tapTopCard("Bob");
        detail.findViewById(R.id.userDetail_like).performClick();
        assertTrue(detail.isFinishing());
        TestSupport.waitUntil(() -> me.liked.contains(bob.uid));
    }

    @Test
    public void reportNeedsAReasonAndIsKept() {
        UserDetailActivity detail = openAnn();
        detail.findViewById(R.id.common_iv_right).performClick();
        // The right title icon opens a popup, and tapping the popup's content opens the report
        // dialog.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        TestSupport.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("report") != null);
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("report");
        View root = dialog.getView();
        assertEquals("Report Ann", ((TextView) root.findViewById(R.id.dialog_report_title)).getText().toString());

        // Confirming with no reason chosen only shows a toast and keeps the dialog open.
        root.findViewById(R.id.dialog_report_sure).performClick();
        assertEquals("Please choose a reason", ShadowToast.getTextOfLatestToast());

        ((RadioButton) root.findViewById(R.id.dialog_report_reason_fake)).setChecked(true);
        ((EditText) root.findViewById(R.id.dialog_report_reason_more)).setText("Stolen photos");
        root.findViewById(R.id.dialog_report_sure).performClick();
        // The dialog closes once the report is accepted. The server stores the chosen reason as
        // its label and the free text as content.
        TestSupport.waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("report") == null);
        assertEquals(1, State.REPORTS.size());
        State.Report report = State.REPORTS.get(0);
        assertEquals(me.uid, report.reporterUid);
        assertEquals(ann.uid, report.uid);
        assertEquals("Fake profile", report.reason);
        assertEquals("Stolen photos", report.content);
    }

    @Test
    public void reportStillNamesTheUserAfterTheScreenIsRecreated() {
        ann = account("Ann", "1996-08-01");
        // A bare FragmentActivity hosts the dialog, so only ReportDialog's own state carries
        // through recreate().
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        ReportDialog.newInstance("Report Ann", ann.uid).show(screen.get().getSupportFragmentManager(), "report");
        // After recreation the dialog must still send Ann's uid, which was given only to
        // newInstance.
        View root = reasonPicked(screen.recreate().get());
        root.findViewById(R.id.dialog_report_sure).performClick();
        TestSupport.waitUntil(() -> State.REPORTS.size() == 1);
        assertEquals(ann.uid, State.REPORTS.get(0).uid);
    }

    @Test
    public void reportCancelledBeforeTheAnswerCloses() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReportDialog.newInstance("Report Ann", account("Ann", "1996-08-01").uid).show(screen.getSupportFragmentManager(), "report");
        View root = reasonPicked(screen);
        root.findViewById(R.id.dialog_report_sure).performClick();
        // Cancel is tapped right after confirm, before the server's answer arrives.
        root.findViewById(R.id.dialog_report_cancel).performClick();
        // Waits for OkHttp to finish the call, then idles the main looper so the late answer is
        // handled with the dialog already closed.
        TestSupport.waitUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The report still reached the server, and the dialog stays gone.
        assertEquals(1, State.REPORTS.size());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("report"));
    }

    /** The report dialog on the screen, with the reason "Fake profile" chosen. */
    private static View reasonPicked(FragmentActivity screen) {
        // show() commits its transaction later, so pending transactions are run here before
        // looking the dialog up.
        screen.getSupportFragmentManager().executePendingTransactions();
        View root = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("report")).getView();
        ((RadioButton) root.findViewById(R.id.dialog_report_reason_fake)).setChecked(true);
        return root;
    }
}
