/*
 * Click handler that passes the tapped view itself to the main screen's showPopMenu. The activity
 * alone decides what the menu holds.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;

/**
 * Opens the main screen's toolbar menu.
 */
public class ToolbarClickListener implements View.OnClickListener {

    public final PlayerMainActivity activity;

    public ToolbarClickListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No state is read or kept here; every tap simply reaches the activity.
        activity.showPopMenu(v);
    }
}
