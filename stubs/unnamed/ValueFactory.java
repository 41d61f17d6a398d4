// Stand-in for an outside library's type that ContextClockFactory, ContextProvider and 2 other fragments name; nothing runs it.
package unnamed;

public interface ValueFactory {
    Object get();
}
