// Stand-in for Audience Network's InterstitialAd: every load ends in a posted no-fill error, nothing is shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    // The failure is posted, so a listener set right after this call still hears it.
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        // Always false, as no load succeeds.
        return false;
    }

    /**
     * Does nothing, where Audience Network's show() displays the ad.
     */
    public void show() {
    }
}
