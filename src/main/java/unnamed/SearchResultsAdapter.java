package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;

import java.util.ArrayList;

/**
 * The videos found by the main screen's search; a click reports the row.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder> {
    public ArrayList<VideoItem> results;
    public Context mContext;
    public ItemClickCallback mListener;

    public SearchResultsAdapter(ArrayList<VideoItem> results, Context context) {
        this.results = results;
        this.mContext = context;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.player_row_videolist, parent, false));
    }

    @Override
    public void onBindViewHolder(final ResultViewHolder holder, int position) {
        holder.name.setText(results.get(position).getName());
        ThemeHelper.from(mContext).load(results.get(position).getVideo_path()).into(holder.thumb);
        holder.itemView.findViewById(R.id.ckb_row_videoList).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.img_row_more_videoList).setVisibility(View.GONE);
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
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

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public View row;
        public TextView name;
        public ImageView thumb;

        public ResultViewHolder(View view) {
            super(view);
            row = view.findViewById(R.id.cv_row_videoList);
            name = view.findViewById(R.id.tv_row_videoList_name);
            thumb = view.findViewById(R.id.img_row_videoList_thumb);
        }
    }
}
