// Stand-in for a Gson type that LinkedHashMapConstructor and ListProvider name; nothing runs it.
package unnamed;

public interface ConstructorContext {
}
