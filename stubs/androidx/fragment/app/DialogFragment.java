// Stand-in for androidx's DialogFragment: the framework's android.app.DialogFragment does the
// work.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {

    /**
     * An empty body, so nothing is added or shown; androidx's show commits the fragment and shows
     * its dialog.
     */
    public void show(FragmentManager manager, String tag) {
    }
}
