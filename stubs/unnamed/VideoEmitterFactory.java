// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import com.google.android.gms.ads.VideoController;
import java.util.Set;

public class VideoEmitterFactory implements InjectionProvider<VideoEmitter> {
    public VideoEmitterFactory(
            InjectionProvider<Set<ListenerEntry<VideoController.VideoLifecycleCallbacks>>> callbacksProvider) {
    }

    @Override
    public VideoEmitter get() {
        return null;
    }
}
