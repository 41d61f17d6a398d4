/*
 * Adapts the connection callbacks to a client object: the connection state is read live from the
 * wrapped client on each call, and no connection hint is ever supplied.
 */
package unnamed;

import android.os.Bundle;

public final class ApiClientConnectionCallbacks implements ApiClient.ConnectionCallbacks
{
    public final ApiClientImpl client;

    public ApiClientConnectionCallbacks(ApiClientImpl client)
    {
        this.client = client;
    }

    @Override
    public final boolean isConnected()
    {
        return client.isConnected();
    }

    @Override
    public final Bundle getConnectionHint()
    {
        // Always null, so callers must cope with a connection that carries no hint bundle.
        return null;
    }
}
