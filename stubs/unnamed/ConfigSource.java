// Stand-in for an outside library's type that ConfigHolder names; nothing runs it.
package unnamed;

public interface ConfigSource {
}
