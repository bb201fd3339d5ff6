/*
 * The start: does the Unity engine's part and no more. It starts the real MainApplication and
 * MainActivity from the project's manifest under Robolectric, then reads one call a line from the
 * file named by -Dcalls (example.calls by default) and makes it as Unity's C# does. After each
 * line it lets posted work finish; what Unity receives is printed by the Unity stand-in.
 */
package com.sy.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.hotapk.qysdk.QuYouSdk;

import com.sy.sdk.plugins.YMWrapper;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        YMWrapper ym = YMWrapper.getInstance();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example.calls")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            String[] call = line.split(" ", 2);
            String arg = call.length > 1 ? call[1] : null;
            switch (call[0]) {
                case "init": ym.init(); break;
                case "login": QuYouSdk.loginName = arg; ym.login(); break;
                case "logout": ym.logout(); break;
                case "switchAccount": QuYouSdk.getInstance().switchAccount(controller.get(), arg); break;
                case "pay": ym.pay(arg); break;
                case "reportGameInfo": ym.reportGameInfo(arg); break;
                case "getDataInfo": System.out.println(ym.getDataInfo()); break;
                case "exit": ym.exit(); break;
                case "back": controller.get().onBackPressed(); break;
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                case "stop": controller.stop(); break;
                case "destroy": controller.destroy(); break;
                case "grant": shadowOf(MainApplication.getInstance()).grantPermissions(arg); break;
                case "checkPermission": System.out.println(Utility.checkPermission(arg)); break;
                case "exec": System.out.println(Utility.exec(arg)); break;
                default: System.out.println("unknown call: " + call[0]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
