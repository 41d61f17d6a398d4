// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class SetProviders {
    public static SetProviderBuilder builder(int individualProviderSize, int collectionProviderSize) {
        return null;
    }
}
