/*
 * Stand-in for the Unity engine's player class, which is a host program and is not rebuilt here.
 * It holds the current activity, and in place of the engine it writes every message that the
 * plugin sends to a Unity object to the log (tag "UnityPlayer") and to standard output.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = "UnitySendMessage " + gameObject + " " + method + " " + message;
        Log.i("UnityPlayer", line);
        System.out.println(line);
    }
}
