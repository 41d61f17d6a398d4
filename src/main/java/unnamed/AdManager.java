/*
 * Loads and shows full-screen interstitial ads from two libraries, com.google.android.gms.ads and
 * com.facebook.ads, through one lazily created shared instance. Each load method stores the
 * caller's AdCallback, builds a fresh interstitial and attaches a listener. That listener runs the
 * stored callback once, then clears it, when the ad is closed or fails to load, so the caller
 * continues either way. On the Google path, displayInterstitial is called right after loading
 * starts and puts up the static loading dialog until the listener dismisses it. The Facebook path
 * shows its own dialog at once and shows the ad from its onAdLoaded.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdManager {

    /**
     * Static, so each new dialog replaces the one from any earlier call. The listeners dismiss it
     * and null it only while it is showing.
     */
    public static ProgressDialog loadingDialog;
    /**
     * Dialog for the Facebook path, created and shown at the start of every Facebook load. Only
     * onInterstitialDismissed and onError close it.
     */
    public static ProgressDialog fbLoadingDialog;
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static AdManager instance;
    public InterstitialAd fbInterstitial;
    public com.google.android.gms.ads.InterstitialAd interstitial;

    /**
     * The one pending completion callback. Every load and display call overwrites it, so a newer
     * call replaces an older callback that has not fired yet. The listeners null it after running
     * it, so each stored callback runs at most once.
     */
    public AdCallback callback;

    public AdRequest adRequest;

    public static AdManager getInstance() {

        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns true when the mobile or the wifi network is CONNECTED or CONNECTING. Every other
     * combination of states returns false.
     */
    public static boolean isInternetOn(Context context) {

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A network type the device does not support has no info and counts as disconnected
        NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State mobileState = mobileInfo != null ? mobileInfo.getState() : NetworkInfo.State.DISCONNECTED;
        NetworkInfo.State wifiState = wifiInfo != null ? wifiInfo.getState() : NetworkInfo.State.DISCONNECTED;

        // Check for network connections
        if (mobileState == NetworkInfo.State.CONNECTED ||
                mobileState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTING ||
                wifiState == NetworkInfo.State.CONNECTED) {

            // if connected with internet

            return true;

        } else if (
                mobileState == NetworkInfo.State.DISCONNECTED ||
                        wifiState == NetworkInfo.State.DISCONNECTED) {

            // The else-if branch and the fall-through both give false. For example, mobile
            // SUSPENDED with wifi DISCONNECTED gives false, and so does mobile SUSPENDED with wifi
            // UNKNOWN.
            return false;
        }
        return false;
    }

    /**
     * Shows the Google interstitial if it is ready; otherwise shows a non-cancelable loading
     * dialog that the listener later dismisses. When no interstitial has been created, nothing
     * happens, and the callback is only stored.
     */
    public void displayInterstitial(Context context, AdCallback callback) {
        this.callback = callback;
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                // The older dialog is kept so it can be dismissed just before the new one is
                // shown.
                ProgressDialog previousDialog = loadingDialog;
                loadingDialog = new ProgressDialog(context);
                loadingDialog.setTitle("Loading Ad");
                loadingDialog.setMessage("Please wait...");
                loadingDialog.setCancelable(false);
                // The context must be an Activity or this cast throws. No dialog is shown for a
                // finishing activity. A dialog from an earlier call that is still up is closed.
                if (!((Activity) context).isFinishing()) {
                    try {
                        if (previousDialog != null) previousDialog.dismiss();
                        loadingDialog.show();
                    } catch (Exception e) {
                        // A failure while dismissing or showing is printed and swallowed, so the
                        // ad flow carries on without a dialog.
                        e.printStackTrace();
                    }
                }

            }
        }
    }


    /**
     * Shows the Facebook interstitial only when it exists and has loaded; otherwise it does
     * nothing.
     */
    public void displayInterstitial_fb(Context context, AdCallback callback) {
        this.callback = callback;
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    /**
     * Returns false as soon as any process at IMPORTANCE_FOREGROUND lists this app's package in
     * its pkgList. If no such process exists, it returns true.
     */
    public boolean isAppIsInBackground(Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcess.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    /**
     * Each call builds a new Google interstitial using the unit id stored under "Ad_Inter_id",
     * with an empty string as the default.
     */
    public void loadintertialads(Context context, AdCallback callback) {
        this.callback = callback;
        interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        String adUnitId = PreferenceHelper.getString(context, "Ad_Inter_id", "");
        interstitial.setAdUnitId(adUnitId);
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // The listener is attached after loadAd is called.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Once the ad opens over the screen, the loading dialog is no longer needed.
                if (loadingDialog != null)
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
            }

            @Override
            public void onAdLoaded() {


                if (loadingDialog != null)
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }



                // Reads the shared interstitial field, so if a later load replaced it, that newer
                // ad is the one checked. The ad is not shown while no foreground process holds
                // this app's package.
                if (interstitial != null && interstitial.isLoaded() && !isAppIsInBackground(context)) {
                    interstitial.show();
                }
            }


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Runs whichever callback is stored at close time, which is the latest one set,
                // not necessarily the one passed to this load.
                if (AdManager.this.callback != null) {
                    AdManager.this.callback.callbackCall();
                    AdManager.this.callback = null;
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                if (loadingDialog != null)
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }


                // A load failure still runs the callback, so the caller proceeds without an ad.
                if (AdManager.this.callback != null) {
                    AdManager.this.callback.callbackCall();
                    AdManager.this.callback = null;
                }
            }
        });


        // The load has only just started, so isLoaded is normally false here and the call puts up
        // the loading dialog.
        displayInterstitial(context, callback);
    }


    /**
     * The key is passed as the placement id for the Facebook interstitial. The context must be
     * able to show a dialog, because the dialog is shown before loading starts.
     */
    public void loadintertialads_fb(Context context, String key, AdCallback callback) {
        this.callback = callback;

        fbLoadingDialog = new ProgressDialog(context);
        fbLoadingDialog.setTitle("Loading Ad");
        fbLoadingDialog.setMessage("Please wait...");
        fbLoadingDialog.setCancelable(false);
        fbLoadingDialog.show();

        fbInterstitial = new InterstitialAd(context, key);

        // Set a listener to get notified on changes or when the user interact with the ad.
        fbInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                if (fbLoadingDialog != null)
                    if (fbLoadingDialog.isShowing()) {
                        fbLoadingDialog.dismiss();
                        fbLoadingDialog = null;
                    }


                if (AdManager.this.callback != null) {
                    AdManager.this.callback.callbackCall();
                    AdManager.this.callback = null;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only the error message is logged. Cleanup and the callback follow.
                Log.e("Err", adError.getErrorMessage());


                if (fbLoadingDialog != null)
                    if (fbLoadingDialog.isShowing()) {
                        fbLoadingDialog.dismiss();
                        fbLoadingDialog = null;
                    }


                if (AdManager.this.callback != null) {
                    AdManager.this.callback.callbackCall();
                    AdManager.this.callback = null;
                }
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("AAA4", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                displayInterstitial_fb(context, callback);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("AAA5", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("AAA6", "Interstitial ad impression logged!");
            }
        });

        fbInterstitial.loadAd();
    }

    /**
     * Called once when the ad flow ends, whether the ad closed or failed.
     */
    public interface AdCallback {
        void callbackCall();
    }
}
