/*
 * Holds the headline view of an ad row, found once when the row is created, so NativeAdBinder can
 * fill it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotra.playerhd.allformates.R;

/**
 * The ad row of the video lists.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public TextView headline;

    public AdViewHolder(View view) {
        super(view);
        headline = view.findViewById(R.id.tv_ad_headline);
    }
}
