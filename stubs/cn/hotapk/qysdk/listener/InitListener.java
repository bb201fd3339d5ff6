/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers init through.
 */
package cn.hotapk.qysdk.listener;

public interface InitListener {
    void onSuccess();

    void onFailed(String msg);
}
