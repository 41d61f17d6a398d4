// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;
import org.json.JSONObject;

public class TrackingListenerSetFactory implements InjectionProvider<Set<ListenerEntry<TrackingListener>>> {
    public TrackingListenerSetFactory(InjectionProvider<ViewTracker> viewTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider,
            InjectionProvider<JSONObject> requestJsonProvider) {
    }

    @Override
    public Set<ListenerEntry<TrackingListener>> get() {
        return null;
    }
}
