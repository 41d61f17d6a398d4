// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class WebViewCallbackListenerFactory implements InjectionProvider<ListenerEntry<CallbackListener>> {
    public WebViewCallbackListenerFactory(AdOverlayModule module,
            InjectionProvider<WebViewMonitor> webViewMonitorProvider) {
    }

    @Override
    public ListenerEntry<CallbackListener> get() {
        return null;
    }
}
