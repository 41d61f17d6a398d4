// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public abstract class ViewTrackerFactory implements InjectionProvider<ViewTracker> {
    public static ViewTrackerFactory create(InjectionProvider<RequestSession> requestSessionProvider,
            InjectionProvider<PayloadLoader> payloadLoaderProvider,
            InjectionProvider<Executor> executorProvider,
            InjectionProvider<PayloadProcessor> payloadProcessorProvider,
            InjectionProvider<?> trackingConfigProvider) {
        return null;
    }
}
