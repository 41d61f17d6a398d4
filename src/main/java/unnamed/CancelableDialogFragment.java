/*
 * Wraps a caller-supplied Dialog in a fragment and forwards cancellation to an optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A DialogFragment that contains a dialog that is cancelable.
 */
public class CancelableDialogFragment extends DialogFragment
{
    /**
     * Set by the caller before showing; when left null, onCreateDialog turns dialog mode off
     * before returning null.
     */
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        // Cancellation is forwarded only when a listener has been set; otherwise it is ignored.
        if(cancelListener != null)
        {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        if (dialog == null)
        {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag)
    {
        super.show(manager, tag);
    }
}
