// Stand-in for ExoPlayer's Util: builds the user-agent string.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    public static String getUserAgent(Context context, String applicationName) {
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no version to report
        }
        if (versionName == null) {
            versionName = "?";
        }
        // Unlike ExoPlayer, no library version follows the closing parenthesis.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
