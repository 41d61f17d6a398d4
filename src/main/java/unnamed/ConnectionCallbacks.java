/*
 * Forwards the connection events of a Google API client to the attached ClientConnectionHelper.
 * The helper field must be set before the client connects, because every callback first calls
 * checkAttached, which fails through AdLogger.requireNotNull when the helper is null.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Forwards the connection events of a {@link GoogleApiClient} to the attached
 * {@link ClientConnectionHelper}.
 */
public final class ConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final ApiCallRequest<?> client;
    public final boolean autoManage;

    /**
     * Set after construction; every event is forwarded to it.
     */
    public ClientConnectionHelper helper;

    public ConnectionCallbacks(ApiCallRequest<?> client, boolean autoManage) {
        this.client = client;
        this.autoManage = autoManage;
    }

    public final void checkAttached() {
        AdLogger.requireNotNull(this.helper,
                "Callbacks must be attached to a ClientConnectionHelper instance before connecting the client.");
    }

    @Override
    public final void onConnected(Bundle bundle) {
        checkAttached();
        this.helper.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int i) {
        checkAttached();
        this.helper.onConnectionSuspended(i);
    }

    @Override
    public final void onConnectionFailed(ConnectionStatus connectionResult) {
        checkAttached();
        // Failures also pass the client and the autoManage flag given to the constructor.
        this.helper.onConnectionFailed(connectionResult, client, autoManage);
    }
}
