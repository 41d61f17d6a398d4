// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public final class ProcessingExecutorFactory implements InjectionProvider<Executor> {
    public static final ProcessingExecutorFactory INSTANCE = new ProcessingExecutorFactory();

    @Override
    public Executor get() {
        return null;
    }
}
