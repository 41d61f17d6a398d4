// Stand-in for a Play services ads type that RequestInterceptingClient names; nothing runs it.
package unnamed;

public interface RequestTracker {
}
