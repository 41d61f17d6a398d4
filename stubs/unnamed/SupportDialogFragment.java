// Stand-in for the support library's DialogFragment: the framework's android.app.DialogFragment
// does the work.
package unnamed;

import android.app.DialogFragment;

public class SupportDialogFragment extends DialogFragment {

    public void show(FragmentManager manager, String tag) {
    }
}
