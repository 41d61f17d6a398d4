// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class OverlayImpressionForwarderFactory implements InjectionProvider<OverlayImpressionForwarder> {
    public OverlayImpressionForwarderFactory(InjectionProvider<ImpressionEmitter> impressionEmitterProvider) {
    }

    @Override
    public OverlayImpressionForwarder get() {
        return null;
    }
}
