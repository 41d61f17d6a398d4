/*
 * Connects the swipe gesture of a SwipeRefreshLayout to the main screen, so a pull calls that
 * activity's refresh().
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valnotra.playerhd.allformates.playeractivity.PlayerMainActivity;

/**
 * Pull to refresh rescans the folders.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final PlayerMainActivity activity;

    public RefreshListener(PlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This listener never stops the spinner itself; that is left to the activity.
        activity.refresh();
    }
}
