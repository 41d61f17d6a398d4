// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class CollectorSignalListenerFactory implements InjectionProvider<ListenerEntry<SignalListener>> {
    public CollectorSignalListenerFactory(AdOverlayModule module,
            InjectionProvider<SignalCollectorListener> collectorListenerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<SignalListener> get() {
        return null;
    }
}
