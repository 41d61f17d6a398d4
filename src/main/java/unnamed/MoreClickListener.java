/*
 * Handles the private list's more button by passing the clicked view to
 * PlayerPrivateList.showPopUp.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playeractivity.PlayerPrivateList;

/**
 * Opens the private list's toolbar menu.
 */
public class MoreClickListener implements View.OnClickListener {

    public final PlayerPrivateList activity;

    public MoreClickListener(PlayerPrivateList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPopUp(v);
    }
}
