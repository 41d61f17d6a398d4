// Stand-in for Audience Network's AudienceNetworkAds: initialize only records that it ran.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        // Only the flag is set; no SDK starts.
        initialized = true;
    }
}
