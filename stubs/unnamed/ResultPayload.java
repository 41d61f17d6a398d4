// Stand-in for a Play services common type that ResultHandler names; nothing runs it.
package unnamed;

public interface ResultPayload {
}
