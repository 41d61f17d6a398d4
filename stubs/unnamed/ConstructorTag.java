// Stand-in for an outside library's type that FlagHelper names; nothing runs it.
package unnamed;

public interface ConstructorTag {
}
