package com.alterel.profile;

import com.alterel.TestSupport;
import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.UserPrefs;

import java.util.UUID;

import stubserver.State;

/** A user the stand-in server knows, logged in on this device. */
final class Users {

    private Users() {
    }

    static State.Account loggedIn(String password) {
        TestSupport.startServer();
        State.Account account = new State.Account();
        synchronized (State.class) {
            account.uid = State.newId();
            account.account = "u" + account.uid;
            account.password = password;
            account.token = UUID.randomUUID().toString();
            account.nickName = "Ann";
            account.gender = "1";
            account.birthday = "1990-05-20";
            State.ACCOUNTS.put(account.uid, account);
        }
        PlatformInfoStore.saveToken(account.token);
        UserPrefs.setPassword(password);
        return account;
    }
}
