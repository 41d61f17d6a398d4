// Stand-in for a Play services ads type that ListenerRemovalTask names; nothing runs it.
package unnamed;

public interface RegistryListener {
}
