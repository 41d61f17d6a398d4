// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class SignalCollectorFactory implements InjectionProvider<SignalCollector> {
    public SignalCollectorFactory(AdOverlayModule module,
            InjectionProvider<Context> contextProvider,
            InjectionProvider<AdSpec> adSpecProvider) {
    }

    @Override
    public SignalCollector get() {
        return null;
    }
}
