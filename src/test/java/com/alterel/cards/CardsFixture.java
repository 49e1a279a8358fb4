package com.alterel.cards;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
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

    protected State.Account me;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void signIn() {
        ShadowView.setUseRealDrawTraversals(true);
        TestSupport.startServer();
        synchronized (State.class) {
            State.ACCOUNTS.clear();
            State.MATCHES.clear();
            State.REPORTS.clear();
        }
        me = account("Mia", "1994-03-02");
        PlatformInfoStore.saveToken(me.token);
        UserPrefs.saveUser(JSON.parseObject(JSON.toJSONString(CardEndpoints.user(me)), User.class));
        UserPrefs.setParamsInit(null);
        CommonRequestUtil.initParamsDict();
        TestSupport.waitUntil(() -> UserPrefs.getParamsInit() != null);
    }

    @After
    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        ShadowView.setUseRealDrawTraversals(false);
    }

    protected static State.Account account(String nickName, String birthday) {
        State.Account account = new State.Account();
        synchronized (State.class) {
            account.uid = State.newId();
            account.account = "u" + account.uid;
            account.token = "t" + account.uid;
            account.nickName = nickName;
            account.birthday = birthday;
            account.imageIds.add(State.saveFile(new byte[]{1}));
            State.ACCOUNTS.put(account.uid, account);
        }
        return account;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
