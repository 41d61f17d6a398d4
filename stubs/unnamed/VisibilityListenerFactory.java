// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class VisibilityListenerFactory implements InjectionProvider<ListenerEntry<VisibilityListener>> {
    public VisibilityListenerFactory(InjectionProvider<VisibilityTracker> visibilityTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<VisibilityListener> get() {
        return null;
    }
}
