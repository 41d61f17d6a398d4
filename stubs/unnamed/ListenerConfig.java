// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Set;

public class ListenerConfig {
    public Object hubSettings;
    public Set<ListenerEntry<AdEventListener>> eventListeners;
}
