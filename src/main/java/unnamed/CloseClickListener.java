/*
 * Handles the popup's close button: it saves the popup video's position through the service's
 * dbOperation, then stops the service.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * Saves the position of the popup's video, then stops the popup.
 */
public class CloseClickListener implements View.OnClickListener {

    public final PlayerFloatingService service;

    public CloseClickListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The position is written first, while the service and its player are still running.
        service.dbOperation();
        service.stopSelf();
    }
}
