/*
 * Client builder whose buildClient creates a ServiceClient from the given context, looper,
 * settings and callbacks. The options object is cast to ClientOptions, so any other type fails
 * with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public final class ClientBuilderFactory extends ApiCallRequest.ClientBuilder {
    @Override
    public final ApiCallRequest.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, GoogleApiClient.ConnectionCallbacks connectedListener, GoogleApiClient.OnConnectionFailedListener failedListener) {
        return new ServiceClient(context, looper, clientSettings, (ClientOptions) obj, connectedListener, failedListener);
    }
}
