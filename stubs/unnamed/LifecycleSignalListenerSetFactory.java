// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class LifecycleSignalListenerSetFactory implements InjectionProvider<Set<ListenerEntry<SignalListener>>> {
    public LifecycleSignalListenerSetFactory(AdOverlayModule module,
            InjectionProvider<AdLifecycleMonitor> lifecycleMonitorProvider) {
    }

    @Override
    public Set<ListenerEntry<SignalListener>> get() {
        return null;
    }
}
