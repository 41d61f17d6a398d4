// Stand-in for an outside library's type that StateListener names; nothing runs it.
package unnamed;

public interface StateSource {

    interface State {
    }

    interface Listener {
        void onStateChanged(State state);
    }
}
