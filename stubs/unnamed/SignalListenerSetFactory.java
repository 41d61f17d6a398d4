// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;
import org.json.JSONObject;

public class SignalListenerSetFactory implements InjectionProvider<Set<ListenerEntry<SignalListener>>> {
    public SignalListenerSetFactory(InjectionProvider<ViewTracker> viewTrackerProvider,
            InjectionProvider<TaskExecutor> executorProvider,
            InjectionProvider<JSONObject> requestJsonProvider) {
    }

    @Override
    public Set<ListenerEntry<SignalListener>> get() {
        return null;
    }
}
