// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;
import org.json.JSONObject;

public class CallbackListenerSetFactory implements InjectionProvider<Set<ListenerEntry<CallbackListener>>> {
    public CallbackListenerSetFactory(InjectionProvider<ViewTracker> viewTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider,
            InjectionProvider<JSONObject> requestJsonProvider) {
    }

    @Override
    public Set<ListenerEntry<CallbackListener>> get() {
        return null;
    }
}
