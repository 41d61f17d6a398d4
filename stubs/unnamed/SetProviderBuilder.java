// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.List;

public class SetProviderBuilder {
    public List<InjectionProvider<?>> individualProviders;
    public List<InjectionProvider<?>> collectionProviders;

    public <T> InjectionProvider<T> build() {
        return null;
    }
}
