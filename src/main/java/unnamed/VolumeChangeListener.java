/*
 * Seek bar listener for the floating player's volume row. The bar's progress is passed unchanged
 * to AudioManager as the music stream's volume index.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.valnotra.playerhd.allformates.playerclasses.PlayerFloatingService;

/**
 * A change made by the user sets the music stream's volume.
 */
public class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayerFloatingService service;

    public VolumeChangeListener(PlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made from code are ignored, so setting the bar programmatically never
        // changes the volume. Changes are also skipped while am is null.
        if (fromUser && service.am != null) {
            // The index must lie between 0 and the stream's maximum. Flag 0 asks for no system
            // volume UI.
            service.am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
