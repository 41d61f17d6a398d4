// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class AdSpecFactory {
    public static AdSpec provide(Object module) {
        return null;
    }
}
