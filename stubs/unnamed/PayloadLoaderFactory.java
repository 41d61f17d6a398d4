// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import android.content.Context;

public class PayloadLoaderFactory implements InjectionProvider<PayloadLoader> {
    public PayloadLoaderFactory(InjectionProvider<Context> contextProvider,
            InjectionProvider<AdPayload> adPayloadProvider) {
    }

    @Override
    public PayloadLoader get() {
        return null;
    }
}
