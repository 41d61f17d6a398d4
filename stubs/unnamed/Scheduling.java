// Stand-in for an outside library's type that SchedulingFactory names; nothing runs it.
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class Scheduling {
    public Scheduling(Context context, ScheduledExecutorService scheduledExecutor, Executor executor) {
    }
}
