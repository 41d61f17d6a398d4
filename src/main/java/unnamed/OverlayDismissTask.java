/*
 * Runnable that first calls prepareForClose on the handler's host, then fetches the host's overlay
 * and calls zztn on it only when one exists.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class OverlayDismissTask implements Runnable {
    public final OverlayCloseHandler owner;

    public OverlayDismissTask(OverlayCloseHandler handler) {
        this.owner = handler;
    }

    @Override
    public final void run() {
        OverlayCloseHandler handler = this.owner;
        handler.host.prepareForClose();
        zzc overlay = handler.host.getOverlay();
        if (overlay != null) {
            overlay.zztn();
        }
    }
}
