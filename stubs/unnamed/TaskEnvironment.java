// Stand-in for a Play services ads type that ElapsedTimeTask names; nothing runs it.
package unnamed;

public interface TaskEnvironment {
}
