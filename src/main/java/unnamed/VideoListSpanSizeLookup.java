/*
 * Grid span lookup for the video list that asks the list's adapter for each position's view type
 * and gives wider spans to some types.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;

public class VideoListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final PlayerVideoList playerList;

    public VideoListSpanSizeLookup(PlayerVideoList playerVideoList) {
        this.playerList = playerVideoList;
    }

    @Override
    public int getSpanSize(int position) {
        // The type is read from the live adapter on each call, so spans follow the current data.
        // For example, if the grid has three spans, an item of type 2 fills a whole row.
        int viewType=playerList.mListAdapter.getItemViewType(position);
        // view types 2 and 3 take three spans, every other item one
        if(viewType== 2 ||viewType== 3)
        {
            return 3;
        }
        return 1;

    }
}
