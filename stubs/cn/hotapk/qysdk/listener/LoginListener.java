/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers login through.
 */
package cn.hotapk.qysdk.listener;

import cn.hotapk.qysdk.bean.UserBean;

public interface LoginListener {
    void onSuccess(UserBean userBean);

    void onCancel();

    void onFailed(String msg);
}
