// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import com.google.android.gms.ads.internal.zzc;
import java.util.concurrent.Executor;

public abstract class AdConfigFactory implements InjectionProvider<AdConfig> {
    public static AdConfigFactory create(InjectionProvider<AdStateEmitter> adStateEmitterProvider,
            InjectionProvider<ImpressionEmitter> impressionEmitterProvider,
            InjectionProvider<?> metricsProvider,
            InjectionProvider<OverlayEmitter> overlayEmitterProvider,
            InjectionProvider<?> renderingSettingsProvider,
            InjectionProvider<Executor> executorProvider,
            InjectionProvider<SignalEmitter> signalEmitterProvider,
            InjectionProvider<ViewTracker> viewTrackerProvider,
            InjectionProvider<zzc> internalHandlerProvider,
            InjectionProvider<TrackingEmitter> trackingEmitterProvider,
            InjectionProvider<ClickConfig> clickConfigProvider,
            InjectionProvider<?> clockProvider,
            InjectionProvider<AppEventEmitter> appEventEmitterProvider) {
        return null;
    }
}
