// Stand-in for a Play services common type that ClientBuilderFactory, ConnectionCallbacks and ServiceBindingCallback name; nothing runs it.
package unnamed;

import android.content.Context;
import android.os.Looper;
import com.google.android.gms.common.api.GoogleApiClient;

public class ApiCallRequest<O> {

    public interface Client {
        boolean requiresSignIn();
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
                Object options,
                GoogleApiClient.ConnectionCallbacks connectedListener,
                GoogleApiClient.OnConnectionFailedListener failedListener);
    }
}
