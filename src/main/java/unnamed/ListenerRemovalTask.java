/*
 * Runnable that, when run, fetches the registry from zzq.zzlm() and removes its stored listener
 * from that registry's listeners collection.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzq;

public final class ListenerRemovalTask implements Runnable {
    public final RegistryListener listener;

    public ListenerRemovalTask(RegistryListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        ListenerRegistry registry = zzq.zzlm();
        RegistryListener listener = this.listener;
        registry.listeners.remove(listener);
    }
}
