// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;
import android.view.View;
import java.util.concurrent.Executor;

public class DefaultOverlayController implements OverlayController {
    public DefaultOverlayController(OverlayEventHub eventHub, Context context, OverlayOptions overlayOptions,
            View overlayView, AdWebView adWebView, OverlayCallbacks overlayCallbacks, DeviceInfo deviceInfo,
            VisibilityEmitter visibilityEmitter, LazyValue overlayLauncher, Executor executor) {
    }
}
