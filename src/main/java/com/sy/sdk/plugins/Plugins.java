/*
 * Fans each activity callback out to a fixed list of plugin wrappers held by one lazily created
 * instance. The list is filled once in the private constructor and never changed afterward. Every
 * forwarding method therefore loops over the same wrappers in insertion order, passing the
 * activity and arguments on unchanged. With the single YMWrapper added here, each call reaches
 * exactly that wrapper.
 */
package com.sy.sdk.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Plugins {
    /**
     * The order of this list is the order in which the wrappers receive every callback.
     */
    private final List<APluginWrapper> pluginWrappers = new ArrayList<>();

    private static Plugins instance;

    /**
     * Constructing YMWrapper here also sets YMWrapper's own static instance, so later
     * YMWrapper.getInstance calls return this same object instead of building a new one.
     */
    private Plugins() {
        // 初始化所有插件Wrapper类
        pluginWrappers.add(new YMWrapper());
    }

    /**
     * Creates the instance on the first call, which also builds the wrapper list, and returns that
     * same instance on every later call.
     */
    public static Plugins getInstance() {
        if (instance == null) {
            instance = new Plugins();
        }
        return instance;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onCreate(activity, savedInstanceState);
        }
    }

    public void onStart(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onStart(activity);
        }
    }

    public void onRestart(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onRestart(activity);
        }
    }

    public void onPause(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onPause(activity);
        }
    }

    public void onResume(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onResume(activity);
        }
    }

    public void onStop(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onStop(activity);
        }
    }

    public void onDestroy(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onNewIntent(activity, intent);
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onWindowFocusChanged(activity, hasFocus);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onSaveInstanceState(activity, outState);
        }
    }

    /**
     * MainActivity does not call the default back handling, so this loop is the only place the
     * back key goes, and each wrapper must decide for itself whether to act.
     */
    public void onBackPressed(Activity activity) {
        for (APluginWrapper pluginWrapper : pluginWrappers) {
            pluginWrapper.onBackPressed(activity);
        }
    }
}
