// Stand-in for androidx's DividerItemDecoration: keeps its orientation; the RecyclerView
// stand-in draws no dividers.
package androidx.recyclerview.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;

    /**
     * Keeps only the orientation; androidx's also loads and draws a divider drawable.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }
}
