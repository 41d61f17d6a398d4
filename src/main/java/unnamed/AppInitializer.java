/*
 * Initializes the Play services and Audience Network ad SDKs. The static flag turns every call
 * after the first into a no-op within the process.
 */
package unnamed;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ad SDKs once per process, Play services with the app id saved by the splash.
 */
public class AppInitializer {
    public static boolean initialized;

    public static void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        // The app id comes from the value the splash saved under "App_id".
        MobileAds.initialize(application, PreferenceHelper.getString(application, "App_id", ""));
        AudienceNetworkAds.initialize(application);
    }
}
