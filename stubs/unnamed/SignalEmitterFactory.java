// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import java.util.Set;

public class SignalEmitterFactory implements InjectionProvider<SignalEmitter> {
    public SignalEmitterFactory(InjectionProvider<Context> contextProvider,
            InjectionProvider<Set<ListenerEntry<SignalListener>>> listenersProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider) {
    }

    @Override
    public SignalEmitter get() {
        return null;
    }
}
