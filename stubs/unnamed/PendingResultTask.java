// Stand-in for a Play services common type that ResultHandler names; nothing runs it.
package unnamed;

public class PendingResultTask {
    public PendingResultTask(ResultTarget target, ResultTarget owner, ResultPayload result) {
    }
}
