// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class LifecycleEventListenerSetFactory implements InjectionProvider<Set<ListenerEntry<AdEventListener>>> {
    public LifecycleEventListenerSetFactory(AdOverlayModule module,
            InjectionProvider<AdLifecycleMonitor> lifecycleMonitorProvider) {
    }

    @Override
    public Set<ListenerEntry<AdEventListener>> get() {
        return null;
    }
}
