// Stand-in for a Play services ads type that AdFailedRunnable names; nothing runs it.
package unnamed;

public class AdLoader2 {
    public InjectionProvider<AdFailureListener> listenerProvider;
}
