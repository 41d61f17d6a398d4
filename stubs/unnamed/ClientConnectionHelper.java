// Stand-in for a Play services common type that ConnectionCallbacks names; nothing runs it.
package unnamed;

import android.os.Bundle;

public interface ClientConnectionHelper {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionStatus result, ApiCallRequest<?> api, boolean autoManage);
}
