// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdStateListenerFactory implements InjectionProvider<ListenerEntry<AdStateListener>> {
    public AdStateListenerFactory(InjectionProvider<ViewabilityTracker> viewabilityTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<AdStateListener> get() {
        return null;
    }
}
