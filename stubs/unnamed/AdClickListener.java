// Stand-in for the Play services ads listener that AdController.getClickListener() gives and AdEventForwarder calls; nothing runs it.
package unnamed;

public interface AdClickListener {
    void onAdClicked();
}
