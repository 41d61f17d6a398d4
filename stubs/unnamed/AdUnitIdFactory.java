// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdUnitIdFactory implements InjectionProvider<String> {
    public static String provide(AdWebViewModule module) {
        return null;
    }

    public AdUnitIdFactory(AdWebViewModule module) {
    }

    @Override
    public String get() {
        return null;
    }
}
