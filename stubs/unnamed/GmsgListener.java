// Stand-in for a Play services ads type that WebViewHeightListener names; nothing runs it.
package unnamed;

import java.util.Map;

public interface GmsgListener {
    void onMessage(Object source, Map params);
}
