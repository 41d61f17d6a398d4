// Stand-in for the Play services type behind ApiClientHolder.owner, whose client's looper ServiceBindingCallback reads; nothing runs it.
package unnamed;

public class ApiClientState {
    public ApiClientImpl client;
}
