/*
 * Creates the shared AdRequestProvider on first use and builds its AdRequest on the first
 * getAdRequest call; every later call returns that same request.
 */
package unnamed;

import com.google.android.gms.ads.AdRequest;

/**
 * Holds the one ad request the banners share.
 */
public class AdRequestProvider {
    public static AdRequestProvider instance;
    public AdRequest adRequest;

    public static AdRequestProvider getInstance() {
        if (instance == null) {
            instance = new AdRequestProvider();
        }
        return instance;
    }

    public AdRequest getAdRequest() {
        if (adRequest == null) {
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }
}
