// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class AdStateEmitterFactory implements InjectionProvider<AdStateEmitter> {
    public AdStateEmitterFactory(InjectionProvider<Set<ListenerEntry<AdStateListener>>> listenersProvider) {
    }

    @Override
    public AdStateEmitter get() {
        return null;
    }
}
