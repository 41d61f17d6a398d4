// Stand-in for a Play services ads type that RequestTask names; nothing runs it.
package unnamed;

public class ResultCallback {
    public ResultCallback(RequestService service) {
    }
}
