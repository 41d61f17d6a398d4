package unnamed;

/**
 * Pair containing a source and an index.
 */
public final class SourceIndexPair {

  /**
   * The fields never change after construction, though the source object itself may.
   */
  public final SourceItem source;
  public final int index;

  public SourceIndexPair(SourceItem source, int index) {
    this.source = source;
    this.index = index;
  }

}
