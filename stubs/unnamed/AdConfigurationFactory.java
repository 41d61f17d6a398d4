// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdConfigurationFactory implements InjectionProvider<AdConfiguration> {
    public static AdConfiguration provide(AdWebViewModule module) {
        return null;
    }

    public AdConfigurationFactory(AdWebViewModule module) {
    }

    @Override
    public AdConfiguration get() {
        return null;
    }
}
