/*
 * Click handler that passes the tapped view itself to the video list screen's showPopUp. The
 * activity alone decides what that menu holds.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoList;

/**
 * Opens the video list's toolbar menu.
 */
public class ToolbarMoreListener implements View.OnClickListener {

    public final PlayerVideoList activity;

    public ToolbarMoreListener(PlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No state is kept here; every tap reaches the activity.
        activity.showPopUp(v);
    }
}
