// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class ViewabilityEventListenerFactory implements InjectionProvider<ListenerEntry<AdEventListener>> {
    public ViewabilityEventListenerFactory(InjectionProvider<ViewabilityTracker> viewabilityTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<AdEventListener> get() {
        return null;
    }
}
