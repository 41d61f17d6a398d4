// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class OverlayEventHub {
    public OverlayEventHub(AdConfiguration adConfiguration, RequestOptions requestOptions,
            TrackingEmitter trackingEmitter, AdEventEmitter adEventEmitter, Object hubSettings, AdUnitInfo adUnitInfo) {
    }
}
