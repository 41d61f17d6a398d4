// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class RequestEventListener {
    public RequestEventListener(Context context, VersionInfo versionInfo, RequestOptions requestOptions,
            AdSpec adSpec) {
    }
}
