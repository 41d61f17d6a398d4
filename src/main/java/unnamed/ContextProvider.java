/*
 * Returns the AdServiceComponent from zzq.zzku() on every get() call. The result first goes
 * through AdLogger.checkNotNull with a non-null message.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzq;

public final class ContextProvider implements ValueFactory {
    public ContextProvider(ProviderModule module) {
    }

    @Override
    public final Object get() {
        AdServiceComponent component = zzq.zzku();
        AdLogger.checkNotNull(component, "Cannot return null from a non-@Nullable @Provides method");
        return component;
    }
}
