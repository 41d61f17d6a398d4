// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class ViewabilityTrackerFactory implements InjectionProvider<ViewabilityTracker> {
    public static ViewabilityTrackerFactory create(InjectionProvider<Context> contextProvider,
            InjectionProvider<AdConfiguration> adConfigurationProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<?> viewSettingsProvider,
            InjectionProvider<View> overlayViewProvider,
            InjectionProvider<?> clockProvider) {
        return null;
    }
}
