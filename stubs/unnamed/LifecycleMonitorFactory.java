// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public abstract class LifecycleMonitorFactory implements InjectionProvider<AdLifecycleMonitor> {
    public static LifecycleMonitorFactory create(InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<CallbackEmitter> callbackEmitterProvider,
            InjectionProvider<LoadEmitter> loadEmitterProvider) {
        return null;
    }
}
