/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers exit through.
 */
package cn.hotapk.qysdk.listener;

public interface ExitListener {
    void onSuccess();

    void onFailed(String msg);
}
