// Stand-in for a Play services common type that ClientBuilderFactory names; nothing runs it.
package unnamed;

public interface ClientSettings {
}
