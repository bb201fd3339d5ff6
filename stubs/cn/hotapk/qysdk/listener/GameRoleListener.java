/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers setGameRole through.
 */
package cn.hotapk.qysdk.listener;

public interface GameRoleListener {
    void onSuccess();

    void onFailed(String msg);
}
