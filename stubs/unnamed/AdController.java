// Stand-in for a Play services ads type that AdEventForwarder names; nothing runs it.
package unnamed;

public interface AdController {
    AdClickListener getClickListener();
    EventNotifier getEventNotifier();
}
