// Stand-in for a Play services ads type that AdOverlayComponent, OverlayDelegate and 2 other fragments name; nothing runs it.
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzc;

public interface AdWebView {
    void onAdOverlayOpened();

    void onAdOverlayClosed();

    void prepareForClose();

    zzc getOverlay();
}
