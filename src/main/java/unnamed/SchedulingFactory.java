/*
 * Creates a Scheduling from a context, a scheduled executor service and a plain executor. Each
 * comes from its own provider, which is read only when get() runs, not when the factory is built.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SchedulingFactory implements ValueFactory {

    public final InjectionProvider<Context> contextProvider;
    public final InjectionProvider<ScheduledExecutorService> scheduledExecutorProvider;
    public final InjectionProvider<Executor> executorProvider;

    public SchedulingFactory(InjectionProvider<Context> contextProvider,
                             InjectionProvider<ScheduledExecutorService> scheduledExecutorProvider,
                             InjectionProvider<Executor> executorProvider) {
        this.contextProvider = contextProvider;
        this.scheduledExecutorProvider = scheduledExecutorProvider;
        this.executorProvider = executorProvider;
    }

    /**
     * Reads the three providers in argument order on every call and caches nothing, so two calls
     * yield two separate Scheduling objects.
     */
    @Override public final Object get() {
        return new Scheduling(contextProvider.get(), scheduledExecutorProvider.get(), executorProvider.get());
    }
}
