/*
 * Callback receiving either a Bundle result or a selected integer index.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback2 {
    public void onBundleReceived(Bundle bundle);

    public void onIndexSelected(int index);
}
