// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public class PayloadProcessorFactory implements InjectionProvider<PayloadProcessor> {
    public PayloadProcessorFactory(InjectionProvider<AdPayload> adPayloadProvider,
            InjectionProvider<RequestSession> requestSessionProvider,
            InjectionProvider<Executor> executorProvider) {
    }

    @Override
    public PayloadProcessor get() {
        return null;
    }
}
