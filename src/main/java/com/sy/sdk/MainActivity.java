/*
 * Extends Unity's player activity so that each overridden callback except finish is forwarded to
 * the Plugins singleton after the base class has handled it. Plugins passes each call on to its
 * plugin wrappers. The activity keeps no state of its own; it only fixes the order, with the base
 * class first and the plugins second.
 */
package com.sy.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.sy.sdk.plugins.Plugins;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Unity base class runs first, so the activity is fully created before the plugins
        // receive it. Plugins.getInstance builds the singleton and its wrapper list on its first
        // call.
        super.onCreate(savedInstanceState);
        Plugins.getInstance().onCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Plugins.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Plugins.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Plugins.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Plugins.getInstance().onDestroy(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Plugins.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Plugins.getInstance().onPause(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Plugins.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Plugins.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Plugins.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Plugins.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Plugins.getInstance().onSaveInstanceState(this, outState);
    }

    @Override
    public void onBackPressed() {
        // Only the plugins see the back key. super.onBackPressed is not called, so the default
        // Activity back handling does not run from here, and any closing or exit has to come from
        // the plugin side.
        Plugins.getInstance().onBackPressed(this);
    }
}
