// Stand-in for a Play services ads type that ViewTreeWalker names; nothing runs it.
package unnamed;

import android.view.View;
import org.json.JSONObject;

public interface ViewProcessor {
    void walkChildren(View view, JSONObject json, ChildHandler handler, boolean zDepthFlag);

    JSONObject getViewBounds(View view);

    interface ChildHandler {
    }
}
