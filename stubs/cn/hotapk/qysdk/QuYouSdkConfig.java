/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the SDK's
 * settings, read from the application's manifest meta-data (QUYOU_GAME_ID, QUYOU_CPID,
 * QUYOU_PRIVACY_URL) of the application that QuYouSdk.initApplication was given.
 */
package cn.hotapk.qysdk;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class QuYouSdkConfig {
    private static final QuYouSdkConfig instance = new QuYouSdkConfig();

    Application application;

    public static QuYouSdkConfig getInstance() {
        return instance;
    }

    public String getGameId() {
        return read("QUYOU_GAME_ID");
    }

    public String getCpid() {
        return read("QUYOU_CPID");
    }

    public String getPrivacyUrl() {
        return read("QUYOU_PRIVACY_URL");
    }

    /**
     * A numeric value comes from the manifest as a number and is handed on as its text; a missing
     * one, or no application yet, gives null. Read anew each time, as the settings are the package's.
     */
    private String read(String key) {
        if (application == null) {
            return null;
        }
        Bundle metaData;
        try {
            metaData = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        Object value = metaData == null ? null : metaData.get(key);
        return value == null ? null : value.toString();
    }
}
