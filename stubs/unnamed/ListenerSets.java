// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class ListenerSets {
    public static Set<?> fromSource(ListenerSource source, TaskExecutor executor) {
        return null;
    }
}
