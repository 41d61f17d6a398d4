/*
 * Handles a service-binding report for an ApiClientHolder held only weakly, so a collected holder
 * makes the report a no-op. On the client's looper thread and under the holder's lock, it acts
 * only in step 0: a failed result goes to onConnectionFailed with the stored request and flag,
 * then the holder proceeds if ready.
 */
package unnamed;

import android.os.Looper;

import java.lang.ref.WeakReference;

public final class ServiceBindingCallback implements ServiceClient.BindingCallback {
  public final WeakReference<ApiClientHolder> holderRef;
  public final ApiCallRequest<?> request;
  public final boolean cancelOnFailure;


  public ServiceBindingCallback(ApiClientHolder base, ApiCallRequest<?> request, boolean cancelOnFailure) {
    this.holderRef = new WeakReference<>(base);
    this.request =request;
    this.cancelOnFailure = cancelOnFailure;
  }

  @Override
  public final void onReportServiceBinding(ConnectionResult signInResponse) {
    ApiClientHolder base = holderRef.get();
    if (base == null) {
      return;
    }

   AdLogger.checkState(Looper.myLooper() == base.owner.client.looper,
            "onReportServiceBinding must be called on the GoogleApiClient handler thread");
    base.lock.lock();
    try {
      if (!base.isInStep(0)) {
        return;
      }
      if (!signInResponse.isSuccess()) {
       base.onConnectionFailed(signInResponse, request, cancelOnFailure);
      }
      if (base.isReady()) {
        base.proceed();
      }
    } finally {
     base.lock.unlock();
    }
  }
}
