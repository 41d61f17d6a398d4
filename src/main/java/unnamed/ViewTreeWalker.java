/*
 * Visits the direct children of a ViewGroup and measures views on screen. walkChildren passes each
 * child to the handler, cast to ViewTreeTraverser, together with this processor and the same JSON
 * object. Without the flag it visits children in index order; with it, children are visited in
 * ascending z order, keeping index order among equal z. A view that is not a ViewGroup has no
 * children visited. getViewBounds reuses one location array, so each call overwrites the previous
 * values.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewTreeWalker implements ViewProcessor {
    public final int[] location = new int[2];

    @Override
    public final void walkChildren(View view, JSONObject jSONObject, ViewProcessor.ChildHandler walker, boolean zDepthFlag) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (!zDepthFlag) {
                for(int i = 0; i < viewGroup.getChildCount(); ++i) {
                    View child = viewGroup.getChildAt(i);
                    ((ViewTreeTraverser) walker).visitView(child, this, jSONObject);
                }

            } else {
                int sdkInt = Build.VERSION.SDK_INT;
                // Maps each z value to the children at that height, in index order.
                HashMap viewsByZ = new HashMap();

                ArrayList viewMap;
                // Group the children by their z value, then visit them in ascending z order
                for(int i = 0; i < viewGroup.getChildCount(); ++i) {
                    View child = viewGroup.getChildAt(i);
                    float z = child.getZ();
                    viewMap = (ArrayList)viewsByZ.get(z);
                    if (viewMap == null) {
                        viewMap = new ArrayList();
                        viewsByZ.put(z, viewMap);
                    }
                    viewMap.add(child);
                }
                // Sorts the distinct z values in ascending order. For example, children at z 4, 0,
                // 4, 2 are visited as the z-0 child, then the z-2 child, then both z-4 children in
                // their index order.
                ArrayList zValues = new ArrayList(viewsByZ.keySet());
                Collections.sort(zValues);
                Iterator iterator = zValues.iterator();
                while(iterator.hasNext()) {
                    Float zint = (Float)iterator.next();
                    viewMap = (ArrayList)viewsByZ.get(zint);
                    for (Object sortedChild: viewMap) {
                        ((ViewTreeTraverser) walker).visitView((View) sortedChild, this, jSONObject);
                    }
                }

            }
        }
    }

    @Override
    public final JSONObject getViewBounds(View view) {
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Fills the shared array with the view's x and y on screen. The width and height are read
        // first.
        view.getLocationOnScreen(this.location);
        int[] screenLocation = this.location;
        return ViewJsonUtil.createBoundsJson(screenLocation[0], screenLocation[1], viewWidth, viewHeight);
    }
}
