// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

public class OverlayListenerFactory implements InjectionProvider<ListenerEntry<zzo>> {
    public OverlayListenerFactory(OverlayListenerModule module,
            InjectionProvider<OverlayImpressionForwarder> forwarderProvider) {
    }

    @Override
    public ListenerEntry<zzo> get() {
        return null;
    }
}
