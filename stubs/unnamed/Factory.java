// Stand-in for an outside library's type that DependencyProvider, ExecutorFactory and LoaderFactory name; nothing runs it.
package unnamed;

public interface Factory<T> {
    T get();
}
