// Stand-in for an outside library's type that RequestWrapper names; nothing runs it.
package unnamed;

public interface ContextHolder {
}
