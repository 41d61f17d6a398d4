// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class WebViewEventListenerFactory implements InjectionProvider<ListenerEntry<AdEventListener>> {
    public WebViewEventListenerFactory(AdOverlayModule module,
            InjectionProvider<WebViewMonitor> webViewMonitorProvider) {
    }

    @Override
    public ListenerEntry<AdEventListener> get() {
        return null;
    }
}
