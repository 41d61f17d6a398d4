/*
 * Holds a list of WorkItem entries together with a byte count.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingWorkBatch {
    public final ArrayList<WorkItem> items = new ArrayList<>();
    public long totalBytes;
}
