// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class RenderParams {
    public RenderParams(AdStateEmitter adStateEmitter, CallbackEmitter callbackEmitter,
            ImpressionEmitter impressionEmitter, AdEventEmitter adEventEmitter, Object renderCore,
            OverlayEmitter overlayEmitter, VideoEmitter videoEmitter) {
    }
}
