// Stand-in for appcompat's SupportMenuInflater: the framework's MenuInflater.
package unnamed;

import android.content.Context;
import android.view.MenuInflater;

public class PopupMenuInflater extends MenuInflater {

    public PopupMenuInflater(Context context) {
        super(context);
    }
}
