// Stand-in for the Play services ads listener that AdLoader2 provides and AdFailedRunnable calls; nothing runs it.
package unnamed;

public interface AdFailureListener {
    void onAdFailedToLoad(int errorCode);
}
