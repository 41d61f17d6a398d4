// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public interface SignalCollector {
}
