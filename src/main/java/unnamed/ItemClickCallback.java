/*
 * Reports clicks and long clicks on list rows with the row position, passing the clicked view as
 * well.
 */
package unnamed;

import android.view.View;

/**
 * Row clicks of the lists; the view's id tells which part of the row was clicked.
 */
public interface ItemClickCallback {
    void recyclerViewListClicked(View view, int position);

    void recyclerViewListLongClicked(View view, int position);
}
