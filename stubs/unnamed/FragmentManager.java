// Stand-in for the support library's FragmentManager that CancelableDialogFragment names; nothing runs it.
package unnamed;

public abstract class FragmentManager {
}
