// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import com.google.android.gms.ads.internal.zzc;

public class InternalHandlerFactory implements InjectionProvider<zzc> {
    public InternalHandlerFactory(InternalHandlerModule module,
            InjectionProvider<Context> contextProvider,
            InjectionProvider<ClickConfig> clickConfigProvider) {
    }

    @Override
    public zzc get() {
        return null;
    }
}
