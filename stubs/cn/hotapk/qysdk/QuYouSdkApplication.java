/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the Application
 * base class that the SDK asks the game's application to extend. It adds nothing of its own.
 */
package cn.hotapk.qysdk;

import android.app.Application;

public class QuYouSdkApplication extends Application {
}
