// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class RequestEventListenerFactory implements InjectionProvider<ListenerEntry<AdEventListener>> {
    public RequestEventListenerFactory(AdOverlayModule module,
            InjectionProvider<Context> contextProvider,
            InjectionProvider<VersionInfo> versionInfoProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<AdSpec> adSpecProvider) {
    }

    @Override
    public ListenerEntry<AdEventListener> get() {
        return null;
    }
}
