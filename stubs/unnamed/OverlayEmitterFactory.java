// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;
import java.util.Set;

public class OverlayEmitterFactory implements InjectionProvider<OverlayEmitter> {
    public OverlayEmitterFactory(InjectionProvider<Set<ListenerEntry<zzo>>> listenersProvider) {
    }

    @Override
    public OverlayEmitter get() {
        return null;
    }
}
