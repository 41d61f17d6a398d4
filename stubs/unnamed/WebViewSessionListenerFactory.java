// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class WebViewSessionListenerFactory implements InjectionProvider<ListenerEntry<TrackingListener>> {
    public WebViewSessionListenerFactory(WebViewSessionModule module,
            InjectionProvider<WebViewSession> webViewSessionProvider) {
    }

    @Override
    public ListenerEntry<TrackingListener> get() {
        return null;
    }
}
