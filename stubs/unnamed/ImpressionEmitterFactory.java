// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class ImpressionEmitterFactory implements InjectionProvider<ImpressionEmitter> {
    public ImpressionEmitterFactory(InjectionProvider<Set<ListenerEntry<ImpressionListener>>> listenersProvider) {
    }

    @Override
    public ImpressionEmitter get() {
        return null;
    }
}
