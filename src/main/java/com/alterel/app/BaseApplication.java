/*
 * Keeps the running Application in a static field set in onCreate; both getters return that
 * instance, and both give null before onCreate runs.
 */
package com.alterel.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context a() {
        return instance;
    }
}
