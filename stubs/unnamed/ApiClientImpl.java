// Stand-in for a Play services common type that ApiClientConnectionCallbacks names; nothing runs it.
package unnamed;

import android.os.Looper;

public class ApiClientImpl {
    public Looper looper;

    public boolean isConnected() {
        return false;
    }
}
