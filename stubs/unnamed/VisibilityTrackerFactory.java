// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class VisibilityTrackerFactory implements InjectionProvider<VisibilityTracker> {
    public VisibilityTrackerFactory(InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<?> viewSettingsProvider) {
    }

    @Override
    public VisibilityTracker get() {
        return null;
    }
}
