// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.view.View;
import java.util.Set;

public class AdOverlayModule {
    public OverlayOptions overlayOptions;
    public View overlayView;
    public AdWebView adWebView;
    public OverlayCallbacks overlayCallbacks;

    public AdEventEmitter createEventEmitter(Set<ListenerEntry<AdEventListener>> listeners) {
        return null;
    }
}
