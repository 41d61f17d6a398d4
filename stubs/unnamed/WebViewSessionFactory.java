// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class WebViewSessionFactory implements InjectionProvider<WebViewSession> {
    public WebViewSessionFactory(InjectionProvider<AdWebView> adWebViewProvider) {
    }

    @Override
    public WebViewSession get() {
        return null;
    }
}
