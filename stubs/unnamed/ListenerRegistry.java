// Stand-in for a Play services ads type that ListenerRemovalTask names; nothing runs it.
package unnamed;

import java.util.List;

public class ListenerRegistry {
    public List<RegistryListener> listeners;
}
