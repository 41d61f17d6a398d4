// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class ImpressionListenerFactory implements InjectionProvider<ListenerEntry<ImpressionListener>> {
    public ImpressionListenerFactory(InjectionProvider<ViewabilityTracker> viewabilityTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<ImpressionListener> get() {
        return null;
    }
}
