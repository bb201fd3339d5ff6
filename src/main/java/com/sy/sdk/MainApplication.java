/*
 * Application subclass that starts the QuYouSdk framework on launch and records itself in a static
 * field for global access to the app context.
 */
package com.sy.sdk;

import android.content.Context;
import android.util.Log;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.QuYouSdkApplication;

public class MainApplication extends QuYouSdkApplication {
    private static final String TAG = "MainApplication";

    private static MainApplication instance = null;

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");

        // 初始化框架
        QuYouSdk.getInstance().initApplication(this);
        super.onCreate();

        // instance is set only after SDK init and super.onCreate both finish, so getAppContext
        // returns null if it is called earlier.
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.d(TAG, "attachBaseContext: " + base);
        super.attachBaseContext(base);
        QuYouSdk.getInstance().attachBaseContext(base);
    }
}
