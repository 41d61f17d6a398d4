/*
 * Adapter for the main screen's folder list. Each bind reads the activity's isInActionMode to
 * choose between showing a checkbox and showing a more button. It also wires three handlers: a
 * plain click toggles the box and calls prepareSelection in action mode, or goes to the
 * ItemClickCallback otherwise; a long click always goes to the callback; and the more button opens
 * a two-item menu whose choice returns to the activity's onClicked. listFolder is shared with the
 * caller by reference.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;
import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;

import java.util.ArrayList;

/**
 * The main screen's folders: name and video count. In action mode a click ticks the row; the more
 * button offers rename and delete.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.FolderViewHolder> {
    /**
     * Shared with the caller, so removals through updateAdapter also change the caller's list.
     */
    public ArrayList<VideoFolder> listFolder;
    public PlayerMainActivity mActivity;
    public ItemClickCallback mListener;

    public VideoAdapter(ArrayList<VideoFolder> listFolder, Context context) {
        this.listFolder = listFolder;
        // The context must be a PlayerMainActivity; any other context throws ClassCastException
        // here.
        this.mActivity = (PlayerMainActivity) context;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.player_row_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        VideoFolder folder = listFolder.get(position);
        holder.name.setText(folder.getName());
        // The count comes from the folder's list size: 2 videos show "2 Videos", and 1 shows "1
        // Videos".
        holder.count.setText(folder.get_list().size() + " Videos");
        // Visibility is set on every bind because holders are recycled across folders. Switching
        // action mode therefore shows only after the rows are bound again.
        holder.checkBox.setVisibility(mActivity.isInActionMode ? View.VISIBLE : View.GONE);
        holder.more.setVisibility(mActivity.isInActionMode ? View.GONE : View.VISIBLE);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mActivity.isInActionMode) {
                    // The box is flipped before prepareSelection runs, so the activity reads the
                    // new checked state.
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                    mActivity.prepareSelection(holder.checkBox, holder.getAdapterPosition());
                } else if (mListener != null) {
                    // Outside action mode the click goes to the callback, and it is dropped if no
                    // callback is set.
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
                // Returning true consumes the long press, so no plain click follows it, even when
                // no callback is set.
                return true;
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(mActivity, view);
                // Item ids match the menu order. Only id 0 is tested below, so every other id maps
                // to delete.
                popupMenu.getMenu().add(0, 0, 0, "Rename");
                popupMenu.getMenu().add(0, 1, 1, "Delete");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The position is read when the item is chosen, after the menu was shown,
                        // so it follows rows that moved while the menu was open.
                        mActivity.onClicked(item.getItemId() == 0 ? "rename_main" : "delete_main", holder.getAdapterPosition());
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return listFolder.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.mListener = listener;
    }

    /**
     * Drops the given folders, once their videos are deleted.
     */
    public void updateAdapter(ArrayList<VideoFolder> removed) {
        // removeAll uses VideoFolder's equals, which is object identity here, so only these exact
        // folder objects are dropped. No notify call is made, so the rows update only when the
        // caller notifies.
        listFolder.removeAll(removed);
    }

    /**
     * Looks up the row's views once per holder, so binds do not repeat findViewById.
     */
    public static class FolderViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout row;
        public TextView name, count;
        public CheckBox checkBox;
        public ImageView more;

        public FolderViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.cv_roe_main);
            name = view.findViewById(R.id.tv_row_main_name);
            count = view.findViewById(R.id.tv_row_main_count);
            checkBox = view.findViewById(R.id.ckb_row_main);
            more = view.findViewById(R.id.img_row_more_main);
        }
    }
}
