// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class TrackingEmitterFactory implements InjectionProvider<TrackingEmitter> {
    public TrackingEmitterFactory(InjectionProvider<Set<ListenerEntry<TrackingListener>>> listenersProvider) {
    }

    @Override
    public TrackingEmitter get() {
        return null;
    }
}
