/*
 * Each get() builds a new SerialExecutor around the executor taken from the provider, so separate
 * calls get separate serial wrappers.
 */
package unnamed;

import java.util.concurrent.Executor;

/* Factory */
public final class ExecutorFactory implements Factory
{
    public final InjectionProvider<Executor> executorProvider;

    public ExecutorFactory(InjectionProvider<Executor> executorProvider)
    {
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get()
    {
        return new SerialExecutor(this.executorProvider.get());
    }
}
