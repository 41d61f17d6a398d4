// Stand-in for a Play services common type that ServiceBindingCallback names; nothing runs it.
package unnamed;

import java.util.concurrent.locks.Lock;

public class ApiClientHolder {
    public ApiClientState owner;
    public Lock lock;

    public boolean isInStep(int step) {
        return false;
    }

    public void onConnectionFailed(ConnectionResult result, ApiCallRequest<?> api, boolean cancelOnFailure) {
    }

    public boolean isReady() {
        return false;
    }

    public void proceed() {
    }
}
