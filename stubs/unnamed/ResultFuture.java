// Stand-in for an outside library's type that PendingRequest names; nothing runs it.
package unnamed;

public interface ResultFuture<T> {
}
