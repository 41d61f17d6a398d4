// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class OverlayControllerFactory implements InjectionProvider<OverlayController> {
    public OverlayControllerFactory(AdOverlayModule module,
            InjectionProvider<OverlayController> defaultControllerProvider) {
    }

    @Override
    public OverlayController get() {
        return null;
    }
}
