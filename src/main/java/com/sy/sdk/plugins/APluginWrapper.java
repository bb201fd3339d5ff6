/*
 * Base class of the plugin wrappers that Plugins holds. It gives each wrapper a log tag and the
 * name of the Unity object that its messages go to, helpers to log and to send a message to Unity,
 * and an empty default for every callback that Plugins forwards, so that a wrapper overrides only
 * the callbacks it uses.
 */
package com.sy.sdk.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public abstract class APluginWrapper {
    /**
     * Set by each wrapper's constructor.
     */
    protected String TAG;
    protected String UNITY_OBJECT;

    protected void logD(String msg) {
        Log.d(TAG, msg);
    }

    protected void logE(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Sends an event with no payload: Unity receives an empty message.
     */
    protected void send2Unity(String method) {
        send2Unity(method, "");
    }

    protected void send2Unity(String method, String msg) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, msg);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }
}
