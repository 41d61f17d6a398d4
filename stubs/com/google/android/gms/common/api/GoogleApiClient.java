// Stand-in for a Play services common type that ClientBuilderFactory and ConnectionCallbacks name; nothing runs it.
package com.google.android.gms.common.api;

import android.os.Bundle;
import unnamed.ConnectionStatus;

public abstract class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionStatus result);
    }
}
