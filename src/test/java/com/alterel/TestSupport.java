package com.alterel;

import android.content.Context;
import android.os.Looper;

import com.alterel.prefs.PlatformInfoStore;
import com.alterel.prefs.SettingPrefs;
import com.alterel.prefs.UserPrefs;
import com.alterel.utils.CommonRequestUtil;
import com.alterel.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Starts the stand-in server for the tests and waits for the app's asynchronous work. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void startServer() {
        try {
            StubServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** An account on the stand-in server as registration makes it, with its main photo. */
    public static State.Account account(String nickName, String birthday, String password) {
        State.Account account = new State.Account();
        synchronized (State.class) {
            account.uid = State.newId();
            account.account = "u" + account.uid;
            account.password = password;
            account.token = "token" + account.uid;
            account.nickName = nickName;
            account.gender = "1";
            account.birthday = birthday;
            account.imageIds.add(State.saveFile(new byte[]{1}));
            State.ACCOUNTS.put(account.uid, account);
        }
        return account;
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The app keeps its context in static fields, set once per JVM, while Robolectric makes a new
     * application for each test: points them at this test's application, so that each test starts
     * with empty preferences, and drops the subscribers of earlier tests.
     */
    public static void freshApp() {
        try {
            for (Class<?> type : new Class<?>[]{UserPrefs.class, SettingPrefs.class, PlatformInfoStore.class,
                    CommonRequestUtil.class, TimeUtils.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == Context.class) {
                        field.setAccessible(true);
                        field.set(null, RuntimeEnvironment.getApplication());
                    }
                }
            }
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
