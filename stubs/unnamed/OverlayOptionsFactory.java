// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class OverlayOptionsFactory implements InjectionProvider<OverlayOptions> {
    public OverlayOptionsFactory(AdOverlayModule module) {
    }

    @Override
    public OverlayOptions get() {
        return null;
    }
}
