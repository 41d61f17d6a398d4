// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class OverlayCallbacksFactory implements InjectionProvider<OverlayCallbacks> {
    public OverlayCallbacksFactory(AdOverlayModule module) {
    }

    @Override
    public OverlayCallbacks get() {
        return null;
    }
}
