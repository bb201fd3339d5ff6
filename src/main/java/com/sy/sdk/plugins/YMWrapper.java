/*
 * Bridges the QuYouSdk channel SDK and the Unity game. Activity callbacks arriving from Plugins
 * cache the current activity and are passed to the SDK, with any Throwable logged rather than
 * thrown. The public API methods (init, login, logout, exit, pay, reportGameInfo) are posted to
 * the UI thread, where the activity is looked up again and JSON arguments are parsed into SDK
 * beans. SDK results come back through nested listener classes registered once by init. These
 * reach this object through getInstance and pass event names and payloads to send2Unity.
 */
package com.sy.sdk.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.hotapk.qysdk.QuYouSdk;
import cn.hotapk.qysdk.QuYouSdkConfig;
import cn.hotapk.qysdk.bean.GameRoleBean;
import cn.hotapk.qysdk.bean.OrderBean;
import cn.hotapk.qysdk.bean.UserBean;
import cn.hotapk.qysdk.listener.ExitListener;
import cn.hotapk.qysdk.listener.GameRoleListener;
import cn.hotapk.qysdk.listener.InitListener;
import cn.hotapk.qysdk.listener.LoginListener;
import cn.hotapk.qysdk.listener.LogoutListener;
import cn.hotapk.qysdk.listener.PayListener;
import cn.hotapk.qysdk.listener.SwitchAccountListener;

import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class YMWrapper extends APluginWrapper {
    /**
     * Set by the constructor, so the object that Plugins builds becomes the one getInstance
     * returns. The nested listeners rely on this to reach the same wrapper.
     */
    private static YMWrapper instance = null;
    /**
     * Guards listener registration so that it happens on the first init call only, however many
     * times init runs.
     */
    private boolean notifierInited = false;
    /**
     * Holds the last non-null activity seen in a lifecycle callback. onPause, onStop and onDestroy
     * do not update it.
     */
    private Activity currentActivity;
    private Context appContext;

    public YMWrapper() {
        TAG = "YM_SDK_WRAPPER";
        UNITY_OBJECT = "YM_GameObject";

        instance = this;
    }

    /**
     * Returns the instance registered by the constructor. A new wrapper is created only if none
     * was ever built; such a wrapper is not in the Plugins list and receives no lifecycle calls.
     */
    public static YMWrapper getInstance() {
        if (instance == null) {
            instance = new YMWrapper();
        }
        return instance;
    }

    /**
     * Null activities are ignored, so a missing argument never clears an activity cached earlier.
     */
    private void cacheActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        currentActivity = activity;
        appContext = activity.getApplicationContext();
    }

    /**
     * Prefers the cached activity and falls back to UnityPlayer.currentActivity. The Throwable
     * catch covers failures reaching the Unity class; in that case null is returned and callers
     * log and give up.
     */
    private Activity requireActivity() {
        if (currentActivity != null) {
            return currentActivity;
        }
        try {
            return UnityPlayer.currentActivity;
        } catch (Throwable t) {
            logE("requireActivity error: " + t);
            return null;
        }
    }

    /**
     * The activity is resolved on the calling thread only to get a runOnUiThread target; if there
     * is none, the call is dropped with a log. Any Throwable from the action is caught and logged
     * under apiName, so an SDK error inside a posted call does not propagate out of the UI
     * thread's message loop.
     */
    private void runOnUiThreadSafe(String apiName, Runnable action) {
        Activity activity = requireActivity();
        if (activity == null) {
            logE(apiName + " failed: activity is null");
            return;
        }
        activity.runOnUiThread(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                logE(apiName + " error: " + t);
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        cacheActivity(activity);
        // Unlike the other callbacks, a null activity stops here with a log instead of reaching
        // the SDK. The second SDK argument is always true.
        if (activity == null) {
            logE("onCreate failed: activity is null");
            return;
        }
        try {
            QuYouSdk.getInstance().onCreate(activity, true);
        } catch (Throwable t) {
            logE("QuYouSdk.onCreate error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onStart(Activity activity) {
        cacheActivity(activity);
        try {
            QuYouSdk.getInstance().onStart(activity);
        } catch (Throwable t) {
            logE("onStart error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onRestart(Activity activity) {
        cacheActivity(activity);
        try {
            QuYouSdk.getInstance().onRestart(activity);
        } catch (Throwable t) {
            logE("onRestart error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onPause(Activity activity) {
        logD("onPause");
        try {
            QuYouSdk.getInstance().onPause(activity);
        } catch (Throwable t) {
            logE("onPause error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onResume(Activity activity) {
        cacheActivity(activity);
        logD("onResume");
        try {
            QuYouSdk.getInstance().onResume(activity);
        } catch (Throwable t) {
            logE("onResume error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onStop(Activity activity) {
        try {
            QuYouSdk.getInstance().onStop(activity);
        } catch (Throwable t) {
            logE("onStop error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        try {
            QuYouSdk.getInstance().onDestroy(activity);
        } catch (Throwable t) {
            logE("onDestroy error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        cacheActivity(activity);
        logD("onNewIntent");
        try {
            // The SDK receives only the intent here; the activity is used just to refresh the
            // cache.
            QuYouSdk.getInstance().onNewIntent(intent);
        } catch (Throwable t) {
            logE("onNewIntent error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        cacheActivity(activity);
        logD("onActivityResult");
        try {
            QuYouSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        } catch (Throwable t) {
            logE("onActivityResult error: " + t);
            t.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(Activity activity) {
        cacheActivity(activity);
        try {
            QuYouSdk.getInstance().onBackPressed(activity);
        } catch (Throwable t) {
            logE("onBackPressed error: " + t);
            t.printStackTrace();
        }
    }

    public void init() {
        // Listeners are registered synchronously on the caller's thread before the SDK init is
        // posted, so they are in place before any init result can arrive. The flag is set only
        // after registration.
        if (!notifierInited) {
            initNotifiers();
            notifierInited = true;
        }
        runOnUiThreadSafe("init", () -> {
            // The activity is looked up again on the UI thread because the cache may change
            // between posting and running. login, logout, exit, pay and reportGameInfo repeat this
            // check.
            Activity activity = requireActivity();
            if (activity == null) {
                logE("init failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().init(activity);
        });
    }

    public void login() {
        runOnUiThreadSafe("login", () -> {
            Activity activity = requireActivity();
            if (activity == null) {
                logE("login failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().login(activity);
        });
    }

    public void logout() {
        runOnUiThreadSafe("logout", () -> {
            Activity activity = requireActivity();
            if (activity == null) {
                logE("logout failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().logout(activity);
        });
    }

    public void exit() {
        runOnUiThreadSafe("exit", () -> {
            Activity activity = requireActivity();
            if (activity == null) {
                logE("exit failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().exit(activity);
        });
    }

    /**
     * Expects a JSON object with string fields billNo, extend, productName, productDesc and
     * productId, an integer amount, and a roleInfo object of role strings. Any missing field or
     * wrong type raises JSONException, which is logged and ends the call before the SDK is
     * reached.
     */
    public void pay(String payJson) {
        runOnUiThreadSafe("pay", () -> {
            GameRoleBean gameRoleBean = new GameRoleBean();
            OrderBean orderBean = new OrderBean();

            try {
                JSONObject jsonPayInfo = new JSONObject(payJson);
                orderBean.setGameOrderId(jsonPayInfo.getString("billNo"));
                orderBean.setExtrasParams(jsonPayInfo.getString("extend"));
                orderBean.setGoodsName(jsonPayInfo.getString("productName"));
                orderBean.setGoodsDesc(jsonPayInfo.getString("productDesc"));//商品描述
                orderBean.setGoodsID(jsonPayInfo.getString("productId"));
                // The goods count is fixed at 1, whatever the JSON holds.
                orderBean.setGoodsCount(1);
                // amount is read with getInt, so a JSON 600 becomes BigDecimal 600, and a
                // fractional 6.5 is cut to 6 before conversion.
                orderBean.setAmount(new BigDecimal(jsonPayInfo.getInt("amount")));

                JSONObject jsonRoleInfo = jsonPayInfo.getJSONObject("roleInfo");
                gameRoleBean.setServerID(jsonRoleInfo.getString("serverId"));
                gameRoleBean.setServerName(jsonRoleInfo.getString("serverName"));
                gameRoleBean.setGameRoleID(jsonRoleInfo.getString("roleId"));
                gameRoleBean.setGameRoleName(jsonRoleInfo.getString("roleName"));
                gameRoleBean.setLevel(jsonRoleInfo.getString("roleLevel"));
                gameRoleBean.setVipLevel(jsonRoleInfo.getString("roleVipLevel"));
                gameRoleBean.setGameRolePower(jsonRoleInfo.getString("rolePower"));//玩家战力
                gameRoleBean.setRoleCreateTime(jsonRoleInfo.getString("roleCreateTime"));
            } catch (JSONException e) {
                logE("pay json parse error: " + e.getMessage());
                return;
            }

            // Parsing is done first, so bad input is reported even when no activity is available.
            Activity activity = requireActivity();
            if (activity == null) {
                logE("pay failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().pay(activity, orderBean, gameRoleBean);
        });
    }

    /**
     * Takes the same roleInfo object as pay, plus a top-level integer eventType. eventType 1 marks
     * the report as role creation and any other value leaves the bean's default. A missing
     * eventType aborts the report like any other parse error.
     */
    public void reportGameInfo(String roleInfo) {
        runOnUiThreadSafe("reportGameInfo", () -> {
            GameRoleBean roleBean = new GameRoleBean();
            try {
                JSONObject jsonRole = new JSONObject(roleInfo);
                JSONObject jsonRoleInfo = jsonRole.getJSONObject("roleInfo");
                roleBean.setServerID(jsonRoleInfo.getString("serverId"));
                roleBean.setServerName(jsonRoleInfo.getString("serverName"));
                roleBean.setGameRoleID(jsonRoleInfo.getString("roleId"));
                roleBean.setGameRoleName(jsonRoleInfo.getString("roleName"));
                roleBean.setLevel(jsonRoleInfo.getString("roleLevel"));
                roleBean.setVipLevel(jsonRoleInfo.getString("roleVipLevel"));
                roleBean.setGameRolePower(jsonRoleInfo.getString("rolePower"));
                roleBean.setRoleCreateTime(jsonRoleInfo.getString("roleCreateTime"));
                int eventType = jsonRole.getInt("eventType");
                if (eventType == 1) {
                    roleBean.setCreateRole(true);
                }
            } catch (JSONException e) {
                logE("reportGameInfo json parse error: " + e.getMessage());
                return;
            }

            Activity activity = requireActivity();
            if (activity == null) {
                logE("reportGameInfo failed: activity is null in UI thread");
                return;
            }
            QuYouSdk.getInstance().setGameRole(activity, roleBean);
        });
    }

    /**
     * Runs on the calling thread with no UI posting. Returns a JSON string with appId, cpid and
     * privacyUrl from the SDK config, or an empty string if building it throws.
     */
    public String getDataInfo() {
        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("appId", QuYouSdkConfig.getInstance().getGameId());
            jsonResult.put("cpid", QuYouSdkConfig.getInstance().getCpid());
            jsonResult.put("privacyUrl", QuYouSdkConfig.getInstance().getPrivacyUrl());
            return jsonResult.toString();
        } catch (Exception e) {
            logE("getDataInfo error: " + e.getMessage());
        }

        return "";
    }

    /**
     * Each listener is a stateless static class, so one instance of each is registered, and all of
     * them route back through getInstance.
     */
    private void initNotifiers() {
        // 注册渠道接口监听器
        QuYouSdk.getInstance().setInitListener(new InitListenerImpl());
        QuYouSdk.getInstance().setLoginListener(new LoginListenerImpl());
        QuYouSdk.getInstance().setLogoutListener(new LogoutListenerImpl());
        QuYouSdk.getInstance().setSwitchAccountListener(new SwitchAccountListenerImpl());
        QuYouSdk.getInstance().setPayListener(new PayListenerImpl());
        QuYouSdk.getInstance().setExitListener(new ExitListenerImpl());
        QuYouSdk.getInstance().setGameRoleListener(new GameRoleListenerImpl());
    }

    /**
     * Builds the login payload sent to the game: token, uid, name, rname and age from the user,
     * plus platform fixed at 1. A null user or a JSON error gives an empty string.
     */
    protected String toJson(UserBean user) {
        if (user == null) {
            return "";
        }

        try {
            JSONObject jsonResult = new JSONObject();
            jsonResult.put("token", user.getToken());
            jsonResult.put("uid", user.getuID());
            jsonResult.put("name", user.getUserName());
            jsonResult.put("rname", user.getRealName());
            jsonResult.put("age", user.getAge());
            jsonResult.put("platform", 1);
            return jsonResult.toString();
        } catch (JSONException e) {
            logE("toJson error: " + e.getMessage());
        }
        return "";
    }

    /**
     * Switch-account results are reported under relogin event names; cancel sends nothing.
     */
    private static final class SwitchAccountListenerImpl implements SwitchAccountListener {
        @Override
        public void onSuccess(UserBean userBean) {
            YMWrapper.getInstance().send2Unity("OnReLoginSuccess", YMWrapper.getInstance().toJson(userBean));
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().send2Unity("OnReLoginFailure", msg);
        }
    }

    /**
     * Success and cancel ignore their string arguments and send bare event names. Failure forwards
     * only the second argument, as the message.
     */
    private static final class PayListenerImpl implements PayListener {
        @Override
        public void onSuccess(String gameOrderId, String sdkOrderId, String extrasParams) {
            YMWrapper.getInstance().send2Unity("OnPaymentCompleted");
        }

        @Override
        public void onCancel(String gameOrderId) {
            YMWrapper.getInstance().send2Unity("OnPaymentCanceled");
        }

        @Override
        public void onFailed(String gameOrderId, String msg) {
            YMWrapper.getInstance().send2Unity("OnPaymentFailed", msg);
        }
    }

    private static final class LogoutListenerImpl implements LogoutListener {
        @Override
        public void onSuccess() {
            YMWrapper.getInstance().send2Unity("OnLogoutSuccess");
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().send2Unity("OnLogoutFailed", msg);
        }
    }

    /**
     * Cancel is reported as a failure with a fixed message, so the game sees one failure event for
     * both cases.
     */
    private static final class LoginListenerImpl implements LoginListener {
        @Override
        public void onSuccess(UserBean userBean) {
            YMWrapper.getInstance().send2Unity("OnLoginSuccess", YMWrapper.getInstance().toJson(userBean));
        }

        @Override
        public void onCancel() {
            YMWrapper.getInstance().send2Unity("OnLoginFailed", "取消登录");
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().send2Unity("OnLoginFailed", msg);
        }
    }

    private static final class InitListenerImpl implements InitListener {
        @Override
        public void onSuccess() {
            YMWrapper.getInstance().send2Unity("OnInitSuccess");
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().send2Unity("OnInitFailed", msg);
        }
    }

    /**
     * Role-report success is silent and failure is only logged, so setGameRole results never reach
     * the game.
     */
    private static final class GameRoleListenerImpl implements GameRoleListener {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().logE("setGameRole fail: " + msg);
        }
    }

    /**
     * Exit outcomes are forwarded as they are; this class does not close the activity itself.
     */
    private static final class ExitListenerImpl implements ExitListener {
        @Override
        public void onSuccess() {
            YMWrapper.getInstance().send2Unity("OnExitSuccess");
        }

        @Override
        public void onFailed(String msg) {
            YMWrapper.getInstance().send2Unity("OnExitFailure", msg);
        }
    }
}
