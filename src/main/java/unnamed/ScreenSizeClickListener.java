/*
 * Click handler for the floating player's resize control. It reads and writes the service's fields
 * directly, then pushes the new width to the window manager.
 */
package unnamed;

import android.view.View;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * Toggles the popup between its default width and the screen's width. The large size sets
 * mIsFirstClicked, so the volume row shows with the controls.
 */
public class ScreenSizeClickListener implements View.OnClickListener {

    public final PlayerFloatingService service;

    public ScreenSizeClickListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        if (service.mIsFirstClicked) {
            service.mIsFirstClicked = false;
            service.params.width = service.defaultPlayerWidth;
            service.mLl_volume.setVisibility(View.GONE);
        } else {
            service.mIsFirstClicked = true;
            service.params.width = service.getResources().getDisplayMetrics().widthPixels;
            // Even at full width, the volume row appears only while checkVisibilityOfUi() reports
            // the controls as shown.
            service.mLl_volume.setVisibility(service.checkVisibilityOfUi() ? View.VISIBLE : View.GONE);
        }
        // Changing params alone changes nothing on screen; updateViewLayout applies the width to
        // the floating view already in the window.
        service.mWindowManager.updateViewLayout(service.mFloatingView, service.params);
    }
}
