// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class AdEventEmitterFactory implements InjectionProvider<AdEventEmitter> {
    public AdEventEmitterFactory(AdOverlayModule module,
            InjectionProvider<Set<ListenerEntry<AdEventListener>>> listenersProvider) {
    }

    @Override
    public AdEventEmitter get() {
        return null;
    }
}
