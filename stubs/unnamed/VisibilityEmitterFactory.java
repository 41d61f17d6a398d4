// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class VisibilityEmitterFactory implements InjectionProvider<VisibilityEmitter> {
    public VisibilityEmitterFactory(InjectionProvider<Set<ListenerEntry<VisibilityListener>>> listenersProvider) {
    }

    @Override
    public VisibilityEmitter get() {
        return null;
    }
}
