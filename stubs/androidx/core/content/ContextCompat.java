/*
 * Stand-in for AndroidX's ContextCompat, which is not served here: only the member that
 * Utility.checkPermission calls, asking the Context itself.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
