// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class OverlayLauncherFactory implements InjectionProvider<OverlayLauncher> {
    public OverlayLauncherFactory(InjectionProvider<Context> contextProvider,
            InjectionProvider<?> environmentProvider,
            InjectionProvider<AdSpec> adSpecProvider,
            InjectionProvider<OverlayController> overlayControllerProvider) {
    }

    @Override
    public OverlayLauncher get() {
        return null;
    }
}
