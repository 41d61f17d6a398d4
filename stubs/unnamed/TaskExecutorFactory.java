// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public final class TaskExecutorFactory implements InjectionProvider<TaskExecutor> {
    public static final TaskExecutorFactory INSTANCE = new TaskExecutorFactory();

    public static TaskExecutor provide() {
        return null;
    }

    @Override
    public TaskExecutor get() {
        return null;
    }
}
