// Stand-in for an outside library's type that StateListener names; nothing runs it.
package unnamed;

public class StateHolder {
    public static StateSource.State currentState;
    public static boolean stateReceived;

    public static void update() {
    }
}
