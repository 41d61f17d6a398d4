// Stand-in for Google Mobile Ads' MobileAds: initialize only records that it ran.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static boolean initialized;

    public static void initialize(Context context, String appId) {
        // Only the flag is set; nothing starts.
        initialized = true;
    }
}
