// Stand-in for a Play services ads internal type that AdOverlayComponent, OverlayDelegate and VideoPlayer name; nothing runs it.
package com.google.android.gms.ads.internal.overlay;

public interface zzo {
    void zzte();

    void zztf();

    void onPause();

    void onResume();
}
