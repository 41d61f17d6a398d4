// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class DelegateProvider<T> implements InjectionProvider<T> {
    public static <T> void setDelegate(InjectionProvider<T> delegateProvider, InjectionProvider<T> delegate) {
    }

    @Override
    public T get() {
        return null;
    }
}
