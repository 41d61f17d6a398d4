// Stand-in for an outside library's type that ContextClockFactory names; nothing runs it.
package unnamed;

import android.content.Context;

public class ContextWithClock {
    public ContextWithClock(Context context, TimeSource clock) {
    }
}
