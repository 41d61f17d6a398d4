// Stand-in for a Play services ads type that ClearcutServiceStub names; nothing runs it.
package unnamed;

public interface ClearcutService {
}
