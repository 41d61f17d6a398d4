/*
 * Runs on the manager's side once a connection result arrives. It first looks up the client's
 * entry by key and stops if the entry has been removed. On success it marks the holder ready and
 * asks the client for its remote service. A sign-in client asks only once an account accessor is
 * present; any other client asks with no account and the scopes read from ScopedClient. Any
 * non-success result goes to the entry's handleFailure.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

/**
 * Handles a connection result for a client holder: on success it requests the remote service,
 * otherwise it reports the failure to the client's entry.
 */
public final class SignInCallbackTask implements Runnable {

    public final ConnectionStatus connectionResult;
    public final ApiClientManager.ClientHolder clientHolder;

    public SignInCallbackTask(ApiClientManager.ClientHolder clientHolder, ConnectionStatus connectionResult) {
        this.clientHolder = clientHolder;
        this.connectionResult = connectionResult;
    }

    @Override
    public final void run() {
        ApiClientManager.ClientEntry entry = this.clientHolder.outer.clientsByKey.get(this.clientHolder.key);
        if (entry == null) {
            return;
        }
        if (this.connectionResult.isSuccess()) {
            this.clientHolder.ready = true;
            if (this.clientHolder.client.requiresSignIn()) {
                // ready was set just above, so in practice this waits only for the account
                // accessor.
                if (this.clientHolder.ready && this.clientHolder.accountAccessor != null) {
                    ((BaseRemoteClient) this.clientHolder.client).getRemoteService(
                            this.clientHolder.accountAccessor, this.clientHolder.scopes);
                }
            } else {
                try {
                    // The cast needs the client to be a ScopedClient; a ClassCastException here is
                    // not caught.
                    Set<Scope> scopes = Collections.emptySet();


                    if (((ScopedClient) this.clientHolder.client).requiresSignIn()) {
                        scopes = ((ScopedClient) this.clientHolder.client).scopes;
                    }

                    ((BaseRemoteClient) this.clientHolder.client).getRemoteService(null, scopes);
                } catch (SecurityException securityException) {
                    // A SecurityException from the broker becomes a failure with
                    // ConnectionStatus(10) on the entry.
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                    entry.handleFailure(new ConnectionStatus(10));
                }
            }
            return;
        }
        entry.handleFailure(this.connectionResult);
    }
}
