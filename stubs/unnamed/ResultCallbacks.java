// Stand-in for a Play services common type that ResultHandler names; nothing runs it.
package unnamed;

public abstract class ResultCallbacks {
    public abstract void onResult(ResultPayload result);
}
