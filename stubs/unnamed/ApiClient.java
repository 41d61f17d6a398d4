// Stand-in for a Play services common type that ApiClientConnectionCallbacks names; nothing runs it.
package unnamed;

import android.os.Bundle;

public interface ApiClient {

    interface ConnectionCallbacks {
        boolean isConnected();

        Bundle getConnectionHint();
    }
}
