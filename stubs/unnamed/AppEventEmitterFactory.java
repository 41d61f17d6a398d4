// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class AppEventEmitterFactory implements InjectionProvider<AppEventEmitter> {
    public AppEventEmitterFactory(InjectionProvider<Set<ListenerEntry<AppEventListener>>> listenersProvider) {
    }

    @Override
    public AppEventEmitter get() {
        return null;
    }
}
