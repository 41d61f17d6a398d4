// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public abstract class LoadEmitterFactory implements InjectionProvider<LoadEmitter> {
    public static LoadEmitterFactory create(InjectionProvider<Set<ListenerEntry<LoadListener>>> listenersProvider) {
        return null;
    }
}
