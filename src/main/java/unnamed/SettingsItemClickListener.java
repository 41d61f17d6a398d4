/*
 * Maps taps on the settings list to PlayerSettings actions by row position: 0 calls openDialog
 * with the tapped view, 1 orientation, 2 remember-brightness, 3 autoplay-next, 4 the privacy
 * policy; other positions do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    public final PlayerSettings owner;

    public SettingsItemClickListener(PlayerSettings playerSettings) {
        this.owner = playerSettings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (position == 0) {

            owner.openDialog(view);
        } else if (position == 1) {

            owner.openOrientationDialog();

        } else if (position == 2) {

            owner.OpenRememberBrightness();
        } else if (position == 3) {

            owner.openAutoPlayNext();
        } else if (position == 4) {

            owner.openPrivacyPolicy();
        }
    }
}
