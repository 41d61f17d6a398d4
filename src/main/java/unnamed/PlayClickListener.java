/*
 * Resumes the floating player's ExoPlayer on click.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

public class PlayClickListener implements View.OnClickListener {

    public final PlayerFloatingService service;


    public PlayClickListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the player exists and is paused. It then sets play-when-ready and swaps
        // the play icon for the pause icon. Clicks while already playing do nothing.
        if (service.mSimpleExoPlayer != null && !service.mSimpleExoPlayer.getPlayWhenReady()) {
            service.mSimpleExoPlayer.setPlayWhenReady(true);
            service.mImg_play.setVisibility(View.GONE);
            service.mImg_pause.setVisibility(View.VISIBLE);
        }
    }
}
