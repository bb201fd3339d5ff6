/*
 * Stand-in for the QuYou sign-in/payment SDK, a sign-in and billing service that is not rebuilt
 * here. It logs every call it receives under the tag "QuYouSdk" and answers through the
 * registered listeners from what it is given:
 * - init succeeds when the manifest sets a game id;
 * - login stands for the SDK's own sign-in screen and signs in loginName (null: the screen is
 *   closed, cancel; empty: the sign-in fails); switchAccount stands for its "switch account"
 *   button in the same way;
 * - logout, pay and setGameRole need a signed-in user;
 * - billing answers unpaid: pay fails with the reason "unpaid".
 * A new application (initApplication) starts with nobody signed in.
 */
package cn.hotapk.qysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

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

public class QuYouSdk {
    private static final String TAG = "QuYouSdk";
    private static final String NOT_SIGNED_IN = "not signed in";
    private static final QuYouSdk instance = new QuYouSdk();

    /**
     * The account that the SDK's sign-in screen signs in, in place of a person typing it.
     */
    public static String loginName;

    /**
     * What billing answers; false, unpaid, unless test code sets it.
     */
    private static boolean paid;

    private UserBean user;
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private ExitListener exitListener;
    private GameRoleListener gameRoleListener;

    public static QuYouSdk getInstance() {
        return instance;
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }

    public void initApplication(Application application) {
        log("initApplication " + application.getClass().getName());
        QuYouSdkConfig.getInstance().application = application;
        user = null;
    }

    public void attachBaseContext(Context base) {
        log("attachBaseContext");
    }

    public void onCreate(Activity activity, boolean landscape) {
        log("onCreate " + landscape);
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent " + intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    public void onBackPressed(Activity activity) {
        log("onBackPressed");
        exitListener.onSuccess();
    }

    public void init(Activity activity) {
        String gameId = QuYouSdkConfig.getInstance().getGameId();
        log("init gameId=" + gameId);
        if (gameId == null || gameId.isEmpty()) {
            initListener.onFailed("no game id in the manifest");
        } else {
            initListener.onSuccess();
        }
    }

    public void login(Activity activity) {
        log("login " + loginName);
        if (loginName == null) {
            loginListener.onCancel();
        } else if (loginName.isEmpty()) {
            loginListener.onFailed("empty account name");
        } else {
            loginListener.onSuccess(signIn(loginName));
        }
    }

    /**
     * Stands for the user pressing the SDK's own "switch account" button and signing in as name.
     */
    public void switchAccount(Activity activity, String name) {
        log("switchAccount " + name);
        if (name == null) {
            switchAccountListener.onCancel();
        } else if (name.isEmpty()) {
            switchAccountListener.onFailed("empty account name");
        } else {
            switchAccountListener.onSuccess(signIn(name));
        }
    }

    /**
     * The uid is taken from the name, the token from the game id and the uid.
     */
    private UserBean signIn(String name) {
        String uid = Integer.toHexString(name.hashCode());
        user = new UserBean(QuYouSdkConfig.getInstance().getGameId() + "-" + uid, uid, name, name, 0);
        return user;
    }

    public void logout(Activity activity) {
        log("logout");
        if (user == null) {
            logoutListener.onFailed(NOT_SIGNED_IN);
        } else {
            user = null;
            logoutListener.onSuccess();
        }
    }

    public void exit(Activity activity) {
        log("exit");
        exitListener.onSuccess();
    }

    public void pay(Activity activity, OrderBean order, GameRoleBean role) {
        log("pay " + order + " " + role);
        if (user == null) {
            payListener.onFailed(order.getGameOrderId(), NOT_SIGNED_IN);
        } else if (paid) {
            payListener.onSuccess(order.getGameOrderId(), user.getuID() + "-" + order.getGameOrderId(), order.getExtrasParams());
        } else {
            payListener.onFailed(order.getGameOrderId(), "unpaid");
        }
    }

    public void setGameRole(Activity activity, GameRoleBean role) {
        log("setGameRole " + role);
        if (user == null) {
            gameRoleListener.onFailed(NOT_SIGNED_IN);
        } else {
            gameRoleListener.onSuccess();
        }
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setLogoutListener(LogoutListener listener) {
        logoutListener = listener;
    }

    public void setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public void setExitListener(ExitListener listener) {
        exitListener = listener;
    }

    public void setGameRoleListener(GameRoleListener listener) {
        gameRoleListener = listener;
    }
}
