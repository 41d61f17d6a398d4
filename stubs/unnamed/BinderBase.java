// Stand-in for a Play services ads type that ClearcutServiceStub names; nothing runs it.
package unnamed;

public class BinderBase {
    public BinderBase(String descriptor) {
    }
}
