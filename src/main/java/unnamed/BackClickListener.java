/*
 * Handles the popup's button that returns to the full-screen player. It writes the popup player's
 * time and the current index to the service's saved state, stops the service, and then starts
 * PlayerVideoPlayer with no extras. That screen then takes the saved-state branch of its onCreate.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnotra.playerhd.allformates.playeractivity.PlayerVideoPlayer;
import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * Saves where the popup is, stops it and opens the full player, which resumes there.
 */
public class BackClickListener implements View.OnClickListener {

    public final PlayerFloatingService service;

    public BackClickListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mSimpleExoPlayer != null) {
            // With no player the time is not saved, but the index still is.
            service.serviceState.setVideoCurrentDuration(service.mSimpleExoPlayer.getCurrentPosition());
        }
        service.serviceState.setVideoPostion(service.mCurrentPlayIndex);
        service.stopSelf();
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        service.startActivity(new Intent(service, PlayerVideoPlayer.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
