// Stand-in for an outside library's type that PendingWorkBatch names; nothing runs it.
package unnamed;

public interface WorkItem {
}
