/*
 * Forwards the zzte and zztf callbacks to a wrapped zzo and then tells the host web view that an
 * ad overlay opened or closed; pause and resume do nothing.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

public final class OverlayDelegate implements zzo
{

    public zzo delegate;
    public AdWebView overlayHost;

    public OverlayDelegate(AdWebView overlayHost, zzo delegate)
    {
        this.overlayHost = overlayHost;
        this.delegate = delegate;
    }

    @Override
    public final void zzte()
    {
        // The delegate is called before the host is notified, so the host hears of the overlay
        // only after the delegate has handled it.
        this.delegate.zzte();
        this.overlayHost.onAdOverlayOpened();
    }

    @Override
    public final void zztf()
    {
        this.delegate.zztf();
        this.overlayHost.onAdOverlayClosed();
    }

    @Override
    public final void onPause()
    {
    }

    @Override
    public final void onResume()
    {
    }

}
