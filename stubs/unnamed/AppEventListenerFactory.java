// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AppEventListenerFactory implements InjectionProvider<ListenerEntry<AppEventListener>> {
    public AppEventListenerFactory(AdOverlayModule module, InjectionProvider<?> appEventRelayProvider) {
    }

    @Override
    public ListenerEntry<AppEventListener> get() {
        return null;
    }
}
