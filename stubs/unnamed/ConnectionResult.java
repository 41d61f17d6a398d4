// Stand-in for a Play services common type that ServiceBindingCallback names; nothing runs it.
package unnamed;

public interface ConnectionResult {
    boolean isSuccess();
}
