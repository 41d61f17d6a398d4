// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import org.json.JSONObject;

public class RequestJsonFactory implements InjectionProvider<JSONObject> {
    public RequestJsonFactory(InjectionProvider<RequestOptions> requestOptionsProvider) {
    }

    @Override
    public JSONObject get() {
        return null;
    }
}
