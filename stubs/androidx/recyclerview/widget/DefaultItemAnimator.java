// Stand-in for androidx's DefaultItemAnimator: the RecyclerView stand-in keeps it and animates
// nothing.
package androidx.recyclerview.widget;

/**
 * An empty body, unlike androidx's, which animates item changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
