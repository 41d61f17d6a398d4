/*
 * Fills an ad row from a loaded Play services native ad; only the headline is copied into the row.
 */
package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Puts a loaded native ad into the ad row.
 */
public class NativeAdBinder {

    public static void bindAdMobData(AdViewHolder holder, UnifiedNativeAd ad) {
        holder.headline.setText(ad.getHeadline());
    }
}
