// Stand-in for androidx's FragmentManager that CancelableDialogFragment names; nothing runs it.
package androidx.fragment.app;

public abstract class FragmentManager {
}
