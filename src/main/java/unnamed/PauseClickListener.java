/*
 * Handles the popup's pause button: it stops playback and swaps the pause icon for the play icon,
 * using the service's player and icon views.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * Pauses playback and swaps the pause icon for the play icon.
 */
public class PauseClickListener implements View.OnClickListener {

    public final PlayerFloatingService service;

    public PauseClickListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when there is no player or it is already paused.
        if (service.mSimpleExoPlayer != null && service.mSimpleExoPlayer.getPlayWhenReady()) {
            service.mSimpleExoPlayer.setPlayWhenReady(false);
            service.mImg_pause.setVisibility(View.GONE);
            service.mImg_play.setVisibility(View.VISIBLE);
        }
    }
}
