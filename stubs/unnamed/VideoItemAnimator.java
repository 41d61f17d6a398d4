// Stand-in for androidx's DefaultItemAnimator: the RecyclerView stand-in keeps it and animates
// nothing.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class VideoItemAnimator extends RecyclerView.ItemAnimator {
}
