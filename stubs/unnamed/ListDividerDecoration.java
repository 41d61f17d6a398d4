// Stand-in for androidx's DividerItemDecoration: keeps its orientation; the RecyclerView
// stand-in draws no dividers.
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final int orientation;

    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }
}
