/*
 * Adapter for the private list. getItemViewType uses each item's type to pick a layout, and only
 * video holders are bound; ad holders get no data here. Binding reads the activity's
 * isInActionMode and selectedList so that each row shows the current selection. A click either
 * toggles the selection through prepareSelection or goes to the ItemClickCallback. VideoViewHolder
 * is also used by SearchResultsAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateList;

import java.util.ArrayList;

/**
 * The private list's rows: videos as rows (type 1) or grid cells (type 4), and ad rows (type 2).
 * In action mode a click ticks the row.
 */
public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<VideoItem> mList_video;
    public PlayerPrivateList mActivity;
    /**
     * Only flips through toggleItemViewType; each row's layout follows the item's own type, not
     * this flag.
     */
    public boolean toggled;
    public RequestManager requestManager;
    public ItemClickCallback mListener;

    public VideoListAdapter(ArrayList<VideoItem> mList_video, Context context, boolean toggled, RequestManager requestManager) {
        this.mList_video = mList_video;
        // Throws ClassCastException unless the context is a PlayerPrivateList.
        this.mActivity = (PlayerPrivateList) context;
        this.toggled = toggled;
        this.requestManager = requestManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its own layout choice, so list rows, grid cells and ad rows can mix in
        // one list.
        return mList_video.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            // Type 2 inflates the ad layout into an AdViewHolder, which onBindViewHolder skips.
            return new AdViewHolder(inflater.inflate(R.layout.player_raw_item_admob, parent, false));
        }
        // 4 picks the grid cell; every other type, including 1 and 3, uses the list row.
        return new VideoViewHolder(inflater.inflate(viewType == 4 ? R.layout.player_item_layout_grid : R.layout.player_row_videolist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad holders have no video views, so binding stops before the cast and lookups below.
        if (!(viewHolder instanceof VideoViewHolder)) {
            return;
        }
        final VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoItem item = mList_video.get(position);
        // The shown name drops the last extension: "clip.v2.mp4" shows "clip.v2", ".hidden" shows
        // an empty name, and a name with no dot is kept whole.
        int dotIndex = item.getName().lastIndexOf(".");
        holder.name.setText(dotIndex >= 0 ? item.getName().substring(0, dotIndex) : item.getName());
        requestManager.load(item.getVideo_path()).into(holder.thumb);
        holder.checkBox.setVisibility(mActivity.isInActionMode ? View.VISIBLE : View.GONE);
        // The checked state comes from selectedList rather than staying from the recycled holder.
        // contains uses VideoItem's equals, which is identity, so only these exact objects show as
        // ticked.
        holder.checkBox.setChecked(mActivity.selectedList.contains(item));
        holder.more.setVisibility(mActivity.isInActionMode ? View.GONE : View.VISIBLE);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity.isInActionMode) {
                    // The box is flipped before prepareSelection runs, so the activity sees the
                    // new state. The checkbox itself is not clickable, so this row click is the
                    // only way to tick it.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    mActivity.prepareSelection(holder.checkBox, holder.getAdapterPosition());
                } else if (mListener != null) {
                    mListener.recyclerViewListClicked(view, holder.getAdapterPosition());
                }
            }
        });
        holder.row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener != null) {
                    mListener.recyclerViewListLongClicked(view, holder.getAdapterPosition());
                }
                // Consumes the long press, so no plain click follows it.
                return true;
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Reports to the same callback as a row click, but passes the more view
                    // instead of the row.
                    mListener.recyclerViewListClicked(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList_video.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.mListener = listener;
    }

    public boolean toggleItemViewType() {
        toggled = !toggled;
        return toggled;
    }

    /**
     * Drops the given videos from the rows.
     */
    public void updateAdapter(ArrayList<VideoItem> removed) {
        // Unlike the folder adapter, this one notifies at once, so the removed rows disappear
        // without any step by the caller.
        mList_video.removeAll(removed);
        notifyDataSetChanged();
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public View row;
        public TextView name;
        public ImageView thumb, more;
        public CheckBox checkBox;

        public VideoViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.cv_row_videoList);
            name = view.findViewById(R.id.tv_row_videoList_name);
            thumb = view.findViewById(R.id.img_row_videoList_thumb);
            more = view.findViewById(R.id.img_row_more_videoList);
            checkBox = view.findViewById(R.id.ckb_row_videoList);
            // Taps fall through to the row, whose handler flips the box.
            checkBox.setClickable(false);
        }
    }
}
