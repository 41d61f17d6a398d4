// Stand-in for an outside library's type that ExecutorFactory names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;

public class SerialExecutor {
    public SerialExecutor(Executor executor) {
    }
}
