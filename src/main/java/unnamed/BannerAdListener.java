/*
 * Receives the Play services banner's callbacks and logs the error code on a failed load; every
 * other callback keeps AdListener's default.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the Play services banner; a failed load is only logged.
 */
public class BannerAdListener extends AdListener {

    public final Context context;

    public BannerAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("Banner", "failed to load: " + errorCode);
    }
}
