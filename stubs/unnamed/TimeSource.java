// Stand-in for an outside library's type that ContextClockFactory names; nothing runs it.
package unnamed;

public interface TimeSource {
}
