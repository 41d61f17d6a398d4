// Stand-in for an outside library's type that FlagHelper names; nothing runs it.
package unnamed;

public class FlagSource {
    public static int flagValue(int flag) {
        return 0;
    }

    public static boolean checkFlag(int flag) {
        return false;
    }
}
