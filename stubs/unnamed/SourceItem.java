// Stand-in for an outside library's type that SourceIndexPair names; nothing runs it.
package unnamed;

public interface SourceItem {
}
