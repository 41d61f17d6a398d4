// Stand-in for an outside library's type that AdOverlayComponent, ContextClockFactory and 4 other fragments name; nothing runs it.
package unnamed;

public interface InjectionProvider<T> {
    T get();
}
