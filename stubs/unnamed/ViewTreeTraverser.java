// Stand-in for a Play services ads type that ViewTreeWalker names; nothing runs it.
package unnamed;

import android.view.View;
import org.json.JSONObject;

public interface ViewTreeTraverser {
    void visitView(View view, ViewProcessor processor, JSONObject json);
}
