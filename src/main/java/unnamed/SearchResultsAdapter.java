/*
 * Adapter for the search result list. It borrows VideoListAdapter's row layout and view holder,
 * shows each video's full name and thumbnail, and forwards row clicks to the callback set with
 * setOnItemClickListener. results is read on every bind and count, so later changes to that list
 * show once the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;

import java.util.ArrayList;

/**
 * The videos found by the main screen's search; a click reports the row.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    public ArrayList<VideoItem> results;
    public Context mContext;
    public ItemClickCallback mListener;

    public SearchResultsAdapter(ArrayList<VideoItem> results, Context context) {
        this.results = results;
        this.mContext = context;
    }

    @Override
    public VideoListAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoListAdapter.VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.player_row_videolist, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoListAdapter.VideoViewHolder holder, int position) {
        // Unlike the private list, the name keeps its extension, e.g. "clip.mp4".
        holder.name.setText(results.get(position).getName());
        Glide.with(mContext).load(results.get(position).getVideo_path()).into(holder.thumb);
        // Search rows offer neither selection nor the more menu, so both controls are hidden on
        // every bind, including on recycled holders.
        holder.checkBox.setVisibility(View.GONE);
        holder.more.setVisibility(View.GONE);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // right after rows move. It is NO_POSITION (-1) if the row was removed in the
                    // meantime.
                    mListener.recyclerViewListClicked(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public void setOnItemClickListener(ItemClickCallback listener) {
        this.mListener = listener;
    }
}
