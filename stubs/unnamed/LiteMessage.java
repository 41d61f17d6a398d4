// Stand-in for an outside library's type that ElapsedTimeTask and EnumSwitchMap name; nothing runs it.
package unnamed;

public class LiteMessage {

    public static class Builder {
        public boolean isBuilt;
        public Object instance;

        public void copyOnWrite() {
        }
    }

    public static final class Operation {
        public static Operation[] allValues() {
            return null;
        }
    }
}
