// Stand-in for a Play services common type that SafeParcelCreator names; nothing runs it.
package unnamed;

public class ParcelableResult {
    public ParcelableResult(String requestHeaderId, String requesterId, String defaultErrorId, ParcelableEntry entry,
            String linkId, String adPlacementId) {
    }
}
