// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.view.View;

public class OverlayViewFactory implements InjectionProvider<View> {
    public OverlayViewFactory(AdOverlayModule module) {
    }

    @Override
    public View get() {
        return null;
    }
}
