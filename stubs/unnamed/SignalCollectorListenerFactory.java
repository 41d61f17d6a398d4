// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class SignalCollectorListenerFactory implements InjectionProvider<SignalCollectorListener> {
    public SignalCollectorListenerFactory(InjectionProvider<SignalCollector> signalCollectorProvider) {
    }

    @Override
    public SignalCollectorListener get() {
        return null;
    }
}
