// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import android.view.View;
import java.util.concurrent.Executor;

/**
 * Ignores all ten providers, and get returns null instead of building an overlay controller from
 * them.
 */
public class DefaultOverlayControllerFactory implements InjectionProvider<OverlayController> {
    public DefaultOverlayControllerFactory(InjectionProvider<OverlayEventHub> eventHubProvider,
            InjectionProvider<Context> contextProvider,
            InjectionProvider<OverlayOptions> overlayOptionsProvider,
            InjectionProvider<View> overlayViewProvider,
            InjectionProvider<AdWebView> adWebViewProvider,
            InjectionProvider<OverlayCallbacks> overlayCallbacksProvider,
            InjectionProvider<DeviceInfo> deviceInfoProvider,
            InjectionProvider<VisibilityEmitter> visibilityEmitterProvider,
            InjectionProvider<OverlayLauncher> overlayLauncherProvider,
            InjectionProvider<Executor> executorProvider) {
    }

    @Override
    public OverlayController get() {
        return null;
    }
}
