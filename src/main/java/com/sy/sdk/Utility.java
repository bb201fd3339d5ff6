/*
 * Static helpers: a permission check done by reflection against AndroidX ContextCompat, or the
 * legacy support library's, using Unity's current activity, and a shell command runner that
 * returns the command's standard output.
 * Both report problems through the private log helpers instead of throwing.
 */
package com.sy.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class Utility {
    private static final String TAG = "SY_SDK_UTILITY";

    /**
     * Returns false only when ContextCompat is found and reports the permission as not granted. If
     * the class cannot be loaded or the reflective call fails, it returns true, so callers treat
     * an unknown state as granted.
     */
    public static boolean checkPermission(String permissionName) {
        Class contextCompatClass = null;
        try {
            contextCompatClass = Class.forName("androidx.core.content.ContextCompat");
        } catch (Exception ignored) {
        }
        if (contextCompatClass == null) {
            try {
                contextCompatClass = Class.forName("android.support.v4.content.ContextCompat");
            } catch (Exception ignored) {
            }
        }
        if (contextCompatClass == null) {
            return true;
        }

        try {
            Method checkSelfPermission = contextCompatClass.getMethod(
                    "checkSelfPermission",
                    Context.class,
                    String.class);
            // checkSelfPermission is static, hence the null receiver; the context passed in is
            // UnityPlayer.currentActivity.
            int result = (Integer) checkSelfPermission.invoke(null, UnityPlayer.currentActivity, permissionName);
            if (result != PackageManager.PERMISSION_GRANTED) {
                logW(
                        "You can fix this by adding the following to your AndroidManifest.xml file:"
                                + "\n"
                                + "<uses-permission android:name=\""
                                + permissionName
                                + "\" />");

                return false;
            }
            return true;
        } catch (Exception ex) {
            logW(ex.toString());
            return true;
        }
    }

    /**
     * 执行命令，读取返回内容
     * @param cmd 待执行的命令
     * @return 执行结果
     */
    public static String exec(String cmd) {
        InputStreamReader ir = null;
        BufferedReader input = null;
        try {
            // Only standard output is read, line by line, and the lines are joined with no
            // separator: output lines a and b come back as "ab". Any failure, including a bad
            // command, yields null.
            Process process = Runtime.getRuntime().exec(cmd);
            ir = new InputStreamReader(process.getInputStream());
            input = new BufferedReader(ir);
            StringBuilder sb = new StringBuilder();
            String tmpStr;
            while ((tmpStr = input.readLine()) != null) {
                sb.append(tmpStr);
            }
            return sb.toString();
        } catch (Throwable e) {
            logI(e.getMessage());
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable e) {
                    logI(e.getMessage());
                }
            }
            if (ir != null) {
                try {
                    ir.close();
                } catch (IOException e) {
                    logI(e.getMessage());
                }
            }
        }
    }

    private static void logD(String msg) {
        Log.d(TAG, msg);
    }

    private static void logI(String msg) {
        Log.i(TAG, msg);
    }

    private static void logW(String msg) {
        Log.w(TAG, msg);
    }

    private static void logE(String msg) {
        Log.e(TAG, msg);
    }
}
