// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdWebViewFactory implements InjectionProvider<AdWebView> {
    public AdWebViewFactory(AdOverlayModule module) {
    }

    @Override
    public AdWebView get() {
        return null;
    }
}
