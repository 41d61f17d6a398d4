// Stand-in for a Play services common type that ClientBuilderFactory and ServiceBindingCallback name; nothing runs it.
package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public class ServiceClient implements ApiCallRequest.Client {

    public interface BindingCallback {
        void onReportServiceBinding(ConnectionResult result);
    }

    public ServiceClient(Context context, Looper looper, ClientSettings clientSettings, ClientOptions options,
            GoogleApiClient.ConnectionCallbacks connectedListener,
            GoogleApiClient.OnConnectionFailedListener failedListener) {
    }

    @Override
    public boolean requiresSignIn() {
        return false;
    }
}
