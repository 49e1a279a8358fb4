package com.alterel.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.adapter.MainPagerAdapter;
import com.alterel.adapter.RightMenuPagerAdapter;
import com.alterel.app.BaseFragmentActivity;
import com.alterel.event.ChatCountEvent;
import com.alterel.event.MatchCountEvent;
import com.alterel.event.MatchUpdateEvent;
import com.alterel.event.MsgUpdateEvent;
import com.alterel.event.UpdateUserInfoEvent;
import com.alterel.fragment.MainFragment;
import com.alterel.fragment.MatchFragment;
import com.alterel.fragment.MenuLeftFragment;
import com.alterel.fragment.PrivateMsgFragment;
import com.alterel.fragment.PurchaseFragment;
import com.alterel.fragment.SearchFragment;
import com.alterel.fragment.SettingFragment;
import com.alterel.fragment.UserInfoFragment;
import com.alterel.widget.ScrollControlViewPager;
import com.amorIn.online.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: a pager of the pages the left menu switches to (it opens on the cards, page 1),
 * a left drawer holding MenuLeftFragment and a right drawer holding the messages.
 */
public class MainActivity extends BaseFragmentActivity {

    private static boolean pendingRefresh;

    private DrawerLayout drawerLayout;
    private ScrollControlViewPager viewPager;
    private ScrollControlViewPager rightViewPager;

    /** Asks for the user's info to be shown anew when MainActivity is next in front. */
    public static void setPendingRefresh(boolean refresh) {
        pendingRefresh = refresh;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_drawer);
        viewPager = (ScrollControlViewPager) findViewById(R.id.main_pager);
        rightViewPager = (ScrollControlViewPager) findViewById(R.id.main_right_pager);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager()) {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // a page once made stays attached: attached again, it would put a new adapter on
                // its inner pager while the pager still holds the old adapter's state
            }
        };
        adapter.setFragments(createPages());
        viewPager.setAdapter(adapter);
        // pages change from the left menu only; swipes belong to the cards and the drawers
        viewPager.setCanScroll(false);
        viewPager.setCurrentItem(1);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_left_drawer, new MenuLeftFragment())
                .commit();

        RightMenuPagerAdapter rightAdapter = new RightMenuPagerAdapter(getSupportFragmentManager());
        rightAdapter.setFragments(createMessagePages());
        rightViewPager.setAdapter(rightAdapter);
    }

    /** The pages MenuLeftFragment switches to, by position. */
    private List<Fragment> createPages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new UserInfoFragment()); // 0
        pages.add(new MainFragment()); // 1: the cards
        pages.add(new SearchFragment()); // 2
        pages.add(new PurchaseFragment()); // 3
        pages.add(new SettingFragment()); // 4
        return pages;
    }

    /** The right drawer's pages: 0 the conversations, 1 the matches. */
    private List<Fragment> createMessagePages() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new PrivateMsgFragment()); // 0
        pages.add(new MatchFragment()); // 1
        return pages;
    }

    @Override
    protected void initData() {
        findViewById(R.id.main_right_private_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightViewPager.setCurrentItem(0);
            }
        });
        findViewById(R.id.main_right_match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void onPostInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }

    // The right drawer's tabs show what the lists post: their counts and unread marks
    @Subscribe
    public void onEvent(ChatCountEvent event) {
        showCount(R.id.main_right_private_msg, R.string.start_menu_messages, event.getCount());
    }

    @Subscribe
    public void onEvent(MsgUpdateEvent event) {
        showUnread(R.id.main_right_private_msg, event.isUpdated());
    }

    @Subscribe
    public void onEvent(MatchCountEvent event) {
        showCount(R.id.main_right_match, R.string.start_matches, event.getCount());
    }

    @Subscribe
    public void onEvent(MatchUpdateEvent event) {
        showUnread(R.id.main_right_match, event.isUpdated());
    }

    private void showCount(int tab, int name, String count) {
        ((TextView) findViewById(tab)).setText(getString(name) + " (" + count + ")");
    }

    private void showUnread(int tab, boolean unread) {
        ((TextView) findViewById(tab)).setCompoundDrawablesWithIntrinsicBounds(0, 0, unread ? R.drawable.shape_unread_dot : 0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            EventBus.getDefault().post(new UpdateUserInfoEvent());
        }
    }

    public void switchFragment(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public void closeLeftDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void switchToRightDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
        drawerLayout.openDrawer(GravityCompat.END);
    }
}
