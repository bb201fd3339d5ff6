/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers a switch of account through.
 */
package cn.hotapk.qysdk.listener;

import cn.hotapk.qysdk.bean.UserBean;

public interface SwitchAccountListener {
    void onSuccess(UserBean userBean);

    void onCancel();

    void onFailed(String msg);
}
