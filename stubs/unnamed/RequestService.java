// Stand-in for a Play services ads type that RequestTask names; nothing runs it.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class RequestService {
    public RequestClient client;
    public ScheduledExecutorService timeoutExecutor;
    public Executor callbackExecutor;
}
