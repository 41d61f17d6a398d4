// Stand-in for a Play services ads type that ReflectiveSetterTask names; nothing runs it.
package unnamed;

public interface ReflectionContext {
}
