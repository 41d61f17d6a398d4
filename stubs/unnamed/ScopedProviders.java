// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class ScopedProviders {
    public static <T> InjectionProvider<T> scoped(InjectionProvider<T> provider) {
        return null;
    }

    public static LazyValue lazy(InjectionProvider<?> provider) {
        return null;
    }
}
