/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the listener
 * that the SDK answers pay through.
 */
package cn.hotapk.qysdk.listener;

public interface PayListener {
    void onSuccess(String gameOrderId, String sdkOrderId, String extrasParams);

    void onCancel(String gameOrderId);

    void onFailed(String gameOrderId, String msg);
}
