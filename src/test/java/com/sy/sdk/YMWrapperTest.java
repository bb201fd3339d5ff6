/*
 * Drives the plugin end to end under Robolectric. Each test builds MainActivity afresh, makes
 * calls on the YMWrapper singleton as Unity's C# would, and then checks two logs: what reached
 * Unity under the tag UnityPlayer, and what reached the SDK under the tag QuYouSdk. Both logs
 * build up until ShadowLog.clear, so a test that cares only about later calls clears them first,
 * often through signIn.
 */
package com.sy.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.hotapk.qysdk.QuYouSdk;

import com.sy.sdk.plugins.YMWrapper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class YMWrapperTest {
    /**
     * Role fields as Unity sends them, each one a string; the pay test expects each to show up
     * unchanged in the role text that the SDK logs.
     */
    private static final String ROLE = "{\"serverId\":\"s1\",\"serverName\":\"North\",\"roleId\":\"r7\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"10\",\"roleVipLevel\":\"2\",\"rolePower\":\"3500\","
            + "\"roleCreateTime\":\"1767225600\"}";
    /**
     * An order with its role nested under roleInfo, and amount as a JSON number;
     * badInputNeverReachesSdk swaps that number for text to make the order invalid.
     */
    private static final String ORDER = "{\"billNo\":\"B1\",\"extend\":\"x\",\"productName\":\"Gems\","
            + "\"productDesc\":\"60 gems\",\"productId\":\"gems60\",\"amount\":600,\"roleInfo\":" + ROLE + "}";

    private ActivityController<MainActivity> controller;
    private final YMWrapper ym = YMWrapper.getInstance();

    @Before
    public void start() {
        // setup runs create, start, postCreate, resume and visible, and this also starts the
        // application, so the SDK log already holds the app-start and onCreate, onStart and
        // onResume lines when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Lets posted work finish and returns "Method message" for each message Unity received. */
    private static List<String> unity() {
        // Idling first runs any messages posted to the main thread, so answers that are delivered
        // by posting are in the log before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each line reads "UnitySendMessage YM_GameObject <method> <message>"; dropping the fixed
        // prefix leaves e.g. "OnInitSuccess ", whose trailing space marks an empty message. A
        // message sent to any other object would be cut wrongly.
        return ShadowLog.getLogsForTag("UnityPlayer").stream()
                .map(log -> log.msg.substring("UnitySendMessage YM_GameObject ".length()))
                .collect(Collectors.toList());
    }

    private static String sdk() {
        return ShadowLog.getLogsForTag("QuYouSdk").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    /** Inits the SDK, signs name in and clears the log. */
    private void signIn(String name) {
        ym.init();
        QuYouSdk.loginName = name;
        ym.login();
        // Drains the init and login answers before the clear, so none stays posted and turns up
        // later in a test's own results.
        unity();
        ShadowLog.clear();
    }

    @Test
    public void appStartReachesSdk() {
        assertTrue(sdk().contains("initApplication com.sy.sdk.MainApplication"));
        assertTrue(sdk().contains("attachBaseContext"));
        assertNotNull(MainApplication.getAppContext());
    }

    @Test
    public void lifecycleReachesSdkThroughPlugins() {
        controller.pause().stop().restart().destroy();
        // (?s) lets .* cross line breaks; restart yields onRestart then onStart, and "onCreate
        // true" shows the SDK's onCreate was passed true.
        assertTrue(sdk(), sdk().matches("(?s).*onCreate true\nonStart\nonResume\nonPause\nonStop\nonRestart\nonStart.*onDestroy"));
    }

    @Test
    public void initAndBackAndExit() {
        ym.init();
        assertEquals(List.of("OnInitSuccess "), unity());
        ShadowLog.clear();
        // Back and exit each answer through the SDK's exit listener, so two OnExitSuccess messages
        // are expected.
        controller.get().onBackPressed();
        ym.exit();
        assertEquals(List.of("OnExitSuccess ", "OnExitSuccess "), unity());
    }

    @Test
    public void loginSendsUser() throws Exception {
        ym.init();
        QuYouSdk.loginName = "alice";
        ym.login();
        List<String> got = unity();
        // Index 1, because index 0 is the OnInitSuccess from init; the message splits at its first
        // space into the method and the JSON user.
        assertEquals("OnLoginSuccess", got.get(1).split(" ", 2)[0]);
        JSONObject user = new JSONObject(got.get(1).split(" ", 2)[1]);
        assertEquals("alice", user.getString("name"));
        assertEquals("alice", user.getString("rname"));
        // uid is the hex of the name's String hash, and the token is the manifest game id 10001, a
        // dash, then that uid.
        assertEquals(user.getString("uid"), Integer.toHexString("alice".hashCode()));
        assertEquals("10001-" + user.getString("uid"), user.getString("token"));
        assertEquals(0, user.getInt("age"));
        assertEquals(1, user.getInt("platform"));
    }

    @Test
    public void logoutAndSwitchAccount() throws Exception {
        signIn("alice");
        // Makes the SDK's switch-account answer as if the user chose bob, which reaches Unity as
        // OnReLoginSuccess; the logout after it succeeds because a user is signed in.
        QuYouSdk.getInstance().switchAccount(controller.get(), "bob");
        ym.logout();
        List<String> got = unity();
        assertEquals("bob", new JSONObject(got.get(0).substring("OnReLoginSuccess ".length())).getString("name"));
        assertEquals("OnLogoutSuccess ", got.get(1));
    }

    @Test
    public void payReachesSdkAndAnswersUnpaidOrPaid() throws Exception {
        signIn("alice");
        ym.pay(ORDER);
        assertEquals(List.of("OnPaymentFailed unpaid"), unity());
        assertTrue(sdk(), sdk().contains("pay order{id=B1, goods=gems60 Gems (60 gems) x1, amount=600, extras=x} "
                + "role{server=s1/North, id=r7, name=Hero, level=10, vip=2, power=3500, created=1767225600"));
        // paid is a private static, so it is set by reflection and put back in finally, even when
        // the assertion fails, since otherwise it would outlive this test.
        Field paid = QuYouSdk.class.getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            ShadowLog.clear();
            ym.pay(ORDER);
            assertEquals(List.of("OnPaymentCompleted "), unity());
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void reportGameInfoReachesSdk() {
        signIn("alice");
        // eventType 1 reaches the SDK as createRole=true and eventType 2 as createRole=false, in
        // the order of the calls.
        ym.reportGameInfo("{\"eventType\":1,\"roleInfo\":" + ROLE + "}");
        ym.reportGameInfo("{\"eventType\":2,\"roleInfo\":" + ROLE + "}");
        unity();
        assertTrue(sdk(), sdk().matches("(?s)setGameRole role\\{server=s1/North, id=r7, .*createRole=true}\n"
                + "setGameRole .*createRole=false}"));
    }

    @Test
    public void getDataInfoReadsManifest() throws Exception {
        // Each value comes from the application's manifest meta-data.
        JSONObject info = new JSONObject(ym.getDataInfo());
        assertEquals("10001", info.getString("appId"));
        assertEquals("20001", info.getString("cpid"));
        assertEquals("https://example.com/privacy", info.getString("privacyUrl"));
    }

    @Test
    public void checkPermissionDeniedThenGranted() {
        // Under Robolectric the permission is denied until it is granted on the application's
        // shadow.
        assertFalse(Utility.checkPermission("android.permission.CAMERA"));
        shadowOf(MainApplication.getInstance()).grantPermissions("android.permission.CAMERA");
        assertTrue(Utility.checkPermission("android.permission.CAMERA"));
    }

    @Test
    public void execJoinsOutputLines() {
        // printf turns each \n into a line break, so the output is the lines a and b, which exec
        // joins with no separator; an unknown command gives null.
        assertEquals("ab", Utility.exec("printf a\\nb\\n"));
        assertNull(Utility.exec("no-such-command-here"));
    }

    @Test
    public void badInputNeverReachesSdk() {
        signIn("alice");
        // A text amount and a report with no eventType must both stop before the SDK: signIn
        // cleared the logs, so the SDK log stays empty and Unity gets nothing.
        ym.pay(ORDER.replace("\"amount\":600", "\"amount\":\"six\""));
        ym.reportGameInfo("{\"roleInfo\":" + ROLE + "}");
        assertEquals(List.of(), unity());
        assertEquals("", sdk());
    }

    @Test
    public void failuresReachUnity() {
        ym.init();
        // Null stands for closing the sign-in screen: the SDK's cancel reaches Unity as
        // OnLoginFailed, nobody is signed in, and so the logout after it fails with "not signed
        // in".
        QuYouSdk.loginName = null;
        ym.login();
        ym.logout();
        // Removing the game id from the package's meta-data takes effect at once, because the SDK
        // config reads the manifest on every call, so the second init fails.
        shadowOf(controller.get().getPackageManager()).getInternalMutablePackageInfo("com.sy.sdk")
                .applicationInfo.metaData.remove("QUYOU_GAME_ID");
        ym.init();
        assertEquals(List.of("OnInitSuccess ", "OnLoginFailed 取消登录", "OnLogoutFailed not signed in",
                "OnInitFailed no game id in the manifest"), unity());
    }
}
