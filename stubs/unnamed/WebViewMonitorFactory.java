// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class WebViewMonitorFactory implements InjectionProvider<WebViewMonitor> {
    public WebViewMonitorFactory(InjectionProvider<Context> contextProvider,
            InjectionProvider<AdWebView> adWebViewProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<VersionInfo> versionInfoProvider) {
    }

    @Override
    public WebViewMonitor get() {
        return null;
    }
}
