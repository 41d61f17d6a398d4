// Stand-in for an outside library's type that DependencyProvider names; nothing runs it.
package unnamed;

public interface AppSettings {
}
