/*
 * Delivers a result to a weakly held ResultTarget. It posts a message with what = 1 and a
 * PendingResultTask to the target owner's messageHandler. If the target has already been
 * collected, the result is dropped.
 */
package unnamed;

import android.os.Message;

import java.lang.ref.WeakReference;

public final class ResultHandler extends ResultCallbacks {

    /**
     * Target that the result is sent to; held weakly.
     */
    public final WeakReference<ResultTarget> reference;

    public ResultHandler(ResultTarget instance) {
        this.reference = new WeakReference<ResultTarget>(instance);
    }

    @Override
    public final void onResult(ResultPayload result) {
        ResultTarget instance = reference.get();

        if (instance == null) {
            return;
        }

        HandlerOwner handler = instance.owner;
        handler.messageHandler.sendMessage(
                handler.messageHandler.obtainMessage(1, new PendingResultTask(instance, instance, result)));
    }
}
