// Stand-in for a Play services ads type that LoaderFactory names; nothing runs it.
package unnamed;

public class AdLoader<AdT> {
    public AdLoader(LoaderSettings settings, LoaderExecutor executor, LoaderMonitor monitor,
            LoaderDelegate<AdT> delegate) {
    }
}
