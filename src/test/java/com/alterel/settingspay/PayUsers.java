package com.alterel.settingspay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.entity.User;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;


import stubserver.AccountEndpoints;
import stubserver.State;

/** A user the stand-in server knows, logged in on this device as the login screen leaves it. */
final class PayUsers {

    private PayUsers() {
    }

    static State.Account loggedIn() {
        TestSupport.freshApp();
        TestSupport.startServer();
        State.Account account = account("Bea");
        UserPrefs.saveUser(JSON.parseObject(JSON.toJSONString(AccountEndpoints.user(account)), User.class));
        PlatformInfoStore.saveToken(account.token);
        return account;
    }

    /** An account as registration makes it, with its main photo. */
    static State.Account account(String nickName) {
        return TestSupport.account(nickName, "1995-03-10", "secret1");
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
