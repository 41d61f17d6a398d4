// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public class ListenerExecutors {
    public static Executor defaultExecutor;
    public static Executor secondaryExecutor;
}
