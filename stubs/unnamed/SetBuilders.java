// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class SetBuilders {
    public static <T> SetBuilder<T> withExpectedSize(int expectedSize) {
        return null;
    }
}
