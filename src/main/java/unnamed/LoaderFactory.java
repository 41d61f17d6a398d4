/*
 * Factory that builds a new AdLoader on each get() call. It asks each of its four providers for a
 * dependency at that moment, so no loader is cached and every call pulls fresh values from the
 * providers.
 */
package unnamed;

public final class LoaderFactory<AdT> implements Factory {

    public final InjectionProvider<LoaderSettings> settingsProvider;
    public final InjectionProvider<LoaderExecutor> executorProvider;
    public final InjectionProvider<LoaderMonitor> monitorProvider;
    public final InjectionProvider<LoaderDelegate<AdT>> delegateProvider;

    public LoaderFactory(InjectionProvider<LoaderSettings> injectionProvider, InjectionProvider<LoaderExecutor> injectionProvider2, InjectionProvider<LoaderMonitor> injectionProvider3, InjectionProvider<LoaderDelegate<AdT>> injectionProvider4) {
        this.settingsProvider = injectionProvider;
        this.executorProvider = injectionProvider2;
        this.monitorProvider = injectionProvider3;
        this.delegateProvider = injectionProvider4;
    }

    @Override
    public final Object get() {
        // Arguments go in the order settings, executor, monitor, delegate, and this order must
        // match the AdLoader constructor.
        return new AdLoader<>(this.settingsProvider.get(), this.executorProvider.get(), this.monitorProvider.get(), this.delegateProvider.get());
    }
}
