// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import org.json.JSONObject;

public class AdPayloadFactory implements InjectionProvider<AdPayload> {
    public AdPayloadFactory(InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<VersionInfo> versionInfoProvider,
            InjectionProvider<JSONObject> requestJsonProvider,
            InjectionProvider<Object> defaultsProvider) {
    }

    @Override
    public AdPayload get() {
        return null;
    }
}
