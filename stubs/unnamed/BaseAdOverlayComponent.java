// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public abstract class BaseAdOverlayComponent {
    public abstract TrackingEmitter getAdTracker();

    public abstract AdStateEmitter getAdState();

    public abstract CallbackEmitter getCallbackSet();

    public abstract RenderParams getRenderParams();

    public abstract AdConfig getAdConfig();

    public abstract OverlayController getOverlayController();
}
