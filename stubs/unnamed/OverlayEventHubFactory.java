// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public abstract class OverlayEventHubFactory implements InjectionProvider<OverlayEventHub> {
    public static OverlayEventHubFactory create(InjectionProvider<AdConfiguration> adConfigurationProvider,
            InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<TrackingEmitter> trackingEmitterProvider,
            InjectionProvider<AdEventEmitter> adEventEmitterProvider,
            InjectionProvider<?> hubSettingsProvider,
            InjectionProvider<AdUnitInfo> adUnitInfoProvider) {
        return null;
    }
}
