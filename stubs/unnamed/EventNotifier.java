// Stand-in for the Play services ads notifier that AdController and AdSessionHolder give and AdEventForwarder calls; nothing runs it.
package unnamed;

public interface EventNotifier {
    void notifyEvent();
}
