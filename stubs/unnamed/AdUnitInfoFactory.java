// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdUnitInfoFactory implements InjectionProvider<AdUnitInfo> {
    public AdUnitInfoFactory(InjectionProvider<RequestOptions> requestOptionsProvider,
            InjectionProvider<String> adUnitIdProvider) {
    }

    @Override
    public AdUnitInfo get() {
        return null;
    }
}
