// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class ViewabilityCallbackListenerFactory implements InjectionProvider<ListenerEntry<CallbackListener>> {
    public ViewabilityCallbackListenerFactory(InjectionProvider<ViewabilityTracker> viewabilityTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider) {
    }

    @Override
    public ListenerEntry<CallbackListener> get() {
        return null;
    }
}
