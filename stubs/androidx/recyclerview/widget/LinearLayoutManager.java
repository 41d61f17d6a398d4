// Stand-in for androidx's LinearLayoutManager: tells the RecyclerView stand-in to lay out one
// item a row.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    public int orientation = VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    /**
     * reverseLayout is ignored; androidx's lays items out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
