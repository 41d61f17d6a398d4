package unnamed;

/**
 * Stores the received state in {@link StateHolder} and updates it.
 */
public final class StateListener implements StateSource.Listener {

    @Override
    public void onStateChanged(StateSource.State state) {
        // Both fields are set before update() runs, so it sees the new state.
        StateHolder.currentState = state;
        StateHolder.stateReceived = true;
        StateHolder.update();
    }
}
