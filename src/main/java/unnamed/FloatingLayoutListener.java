/*
 * Measures the popup's first layout and stores its width in the service's defaultPlayerWidth. The
 * screen-size button returns the popup to that width.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * Records the popup's width after its first layout, as the default the screen-size button
 * returns to.
 */
public class FloatingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final PlayerFloatingService service;

    public FloatingLayoutListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onGlobalLayout() {
        // Only an unset width is recorded, so a width saved earlier is kept.
        if (service.defaultPlayerWidth == 0) {
            service.defaultPlayerWidth = service.mFloatingView.getMeasuredWidth();
        }
        // The listener removes itself, so it runs for the first layout pass only.
        service.mFloatingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
