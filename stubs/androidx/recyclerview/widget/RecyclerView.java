// Stand-in for androidx's RecyclerView: a view group that creates and binds one holder per item
// whenever the adapter is set or notifies, and lays the rows out as a list or, with a
// GridLayoutManager, as a grid whose rows are filled by span size.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Here every item is created, bound and added as a child at once, with no recycling or scrolling,
 * so the view grows to fit all rows; androidx RecyclerView binds only the rows on screen and
 * reuses their holders.
 */
public class RecyclerView extends ViewGroup {
    public Adapter adapter;
    public LayoutManager layoutManager;
    public ItemAnimator itemAnimator;
    public int itemViewCacheSize;
    public final ArrayList<ItemDecoration> itemDecorations = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The size is stored and never read, so nothing is cached.
     */
    public void setItemViewCacheSize(int size) {
        itemViewCacheSize = size;
    }

    /**
     * The animator is kept but never run, so changes appear without animation.
     */
    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    /**
     * Decorations are never drawn or used for offsets here.
     */
    public void removeItemDecoration(ItemDecoration decoration) {
        itemDecorations.remove(decoration);
    }

    @SuppressWarnings("unchecked")
    public void bindAll() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
            holder.itemViewType = viewType;
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public int spanCount() {
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
    }

    public int spanSize(int position) {
        if (layoutManager instanceof GridLayoutManager && ((GridLayoutManager) layoutManager).spanSizeLookup != null) {
            return Math.min(spanCount(), ((GridLayoutManager) layoutManager).spanSizeLookup.getSpanSize(position));
        }
        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / spanCount();
        int height = 0, rowHeight = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int span = spanSize(i);
            if (used + span > spanCount()) {
                height += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell * span, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            used += span;
        }
        setMeasuredDimension(width, resolveSize(height + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = getMeasuredWidth() / spanCount();
        int top = 0, rowHeight = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int span = spanSize(i);
            if (used + span > spanCount()) {
                top += rowHeight;
                rowHeight = 0;
                used = 0;
            }
            View child = getChildAt(i);
            child.layout(used * cell, top, used * cell + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            used += span;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;
        public int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemDecoration {
    }

    public abstract static class ItemAnimator {
    }
}
