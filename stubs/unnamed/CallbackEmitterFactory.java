// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class CallbackEmitterFactory implements InjectionProvider<CallbackEmitter> {
    public CallbackEmitterFactory(InjectionProvider<Set<ListenerEntry<CallbackListener>>> listenersProvider) {
    }

    @Override
    public CallbackEmitter get() {
        return null;
    }
}
