// Stand-in for a Play services ads type that ViewTreeWalker names; nothing runs it.
package unnamed;

import org.json.JSONObject;

public class ViewJsonUtil {
    public static JSONObject createBoundsJson(int x, int y, int width, int height) {
        return null;
    }
}
