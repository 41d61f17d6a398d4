// Stand-in for a Play services common type that ConnectionCallbacks and SignInCallbackTask name; nothing runs it.
package unnamed;

public class ConnectionStatus {
    public ConnectionStatus(int statusCode) {
    }

    public boolean isSuccess() {
        return false;
    }
}
