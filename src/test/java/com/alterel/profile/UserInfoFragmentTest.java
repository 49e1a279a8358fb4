/*
 * Checks the profile tab of MainActivity (fragment 0) against account data written straight into
 * the server state. It covers the shown name, age, location, star sign, monologue, hobbies and
 * photo pager, and the failure badge on a photo. It also checks that the loaded values are copied
 * into UserPrefs. Two more cases cover a folded monologue replaced by a short one after an
 * UpdateUserInfoEvent, and a response that arrives after the activity is destroyed still being
 * saved.
 */
package com.alterel.profile;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.TestSupport;
import com.alterel.activity.MainActivity;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.prefs.UserPrefs;
import com.alterel.widget.CollapsingTextView;
import com.amorIn.online.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.Period;
import java.util.Collections;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Test
    public void myProfileShowsWhatTheServerKeeps() {
        State.Account me = Users.loggedIn("secret1");
        synchronized (State.class) {
            me.imageIds.add(State.saveFile(new byte[]{2}));
            // Status "-1" on the second photo is what should make the failure badge appear when
            // the pager reaches it.
            me.imageStatus.put(me.imageIds.get(1), "-1");
            me.occupation = 3;
            me.listHobby = "1|3";
            me.monologue = "Coffee first";
            me.area = Collections.singletonMap("provinceName", "Texas");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(0);
        // The tab fills in after the server answers; the job text is polled as the sign that the
        // answer has arrived.
        TestSupport.waitUntil(() -> text(main, R.id.userDetail_job).equals("Teacher"));

        assertEquals("Ann", text(main, R.id.userDetail_nickname));
        // The expected age is whole years since the birthday set at login, so it stays right
        // whatever day the test runs.
        assertEquals(String.valueOf(Period.between(LocalDate.of(1990, 5, 20), LocalDate.now()).getYears()), text(main, R.id.userDetail_age));
        assertEquals("Texas", text(main, R.id.userDetail_location));
        assertEquals("Taurus", text(main, R.id.userDetail_constellation));
        assertEquals("Coffee first", ((CollapsingTextView) main.findViewById(R.id.userDetail_monologue)).getContentTextView().getText().toString());
        ViewGroup hobbies = (ViewGroup) main.findViewById(R.id.userDetail_hobby_list);
        assertEquals(2, hobbies.getChildCount());
        // Hobby ids "1|3" map to Music and Travel, as UserPrefs.getInterest below confirms, and
        // Travel is the second chip.
        assertEquals("Travel", ((TextView) hobbies.getChildAt(1)).getText().toString());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.userDetail_indicator)).getChildCount());
        View failed = main.findViewById(R.id.photo_fail);
        // The badge is hidden for the first photo and should appear only after the pager moves to
        // the failed one.
        assertEquals(View.GONE, failed.getVisibility());
        ((ViewPager) main.findViewById(R.id.userDetail_viewpager)).setCurrentItem(1);
        assertEquals(View.VISIBLE, failed.getVisibility());

        assertEquals("Coffee first", UserPrefs.getMonologue());
        assertEquals("Music|Travel", UserPrefs.getInterest());
        assertEquals("Texas", UserPrefs.getProvinceName());
    }

    @Test
    public void aShortMonologueAfterAFoldedOneTakesItsOwnHeight() {
        State.Account me = Users.loggedIn("secret1");
        synchronized (State.class) {
            // Six lines are enough for the view to fold and show its second child, which the test
            // waits for before switching the text.
            me.monologue = "One\nTwo\nThree\nFour\nFive\nSix";
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.switchFragment(0);
        CollapsingTextView monologue = (CollapsingTextView) main.findViewById(R.id.userDetail_monologue);
        TestSupport.waitUntil(() -> monologue.getChildAt(1).getVisibility() == View.VISIBLE);
        synchronized (State.class) {
            me.monologue = "Coffee first";
        }
        // Posting UpdateUserInfoEvent makes the tab reload. The short text must then hide the
        // second child and measure under two line heights, rather than keep the folded height.
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        TextView content = monologue.getContentTextView();
        TestSupport.waitUntil(() -> monologue.getChildAt(1).getVisibility() == View.GONE
                && content.getHeight() > 0 && content.getHeight() < 2 * content.getLineHeight());
    }

    @Test
    public void theAnswerAfterTheScreenClosedIsKept() {
        State.Account me = Users.loggedIn("secret1");
        synchronized (State.class) { // the server answers once the screen is closed
            me.monologue = "Coffee first";
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Passes only if the response handler still writes the monologue to UserPrefs after its
        // activity was destroyed.
        TestSupport.waitUntil(() -> "Coffee first".equals(UserPrefs.getMonologue()));
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
