/*
 * Wraps a FlagSource, but answers lookups through the static FlagSource methods flagValue and
 * checkFlag.
 */
package unnamed;

public final class FlagHelper {

    public final FlagSource helper;

    public FlagHelper(FlagSource helper, ConstructorTag tag) {
        this.helper = helper;
    }

    public final int getFlagValue(int n) {
        return FlagSource.flagValue(n);
    }

    public final boolean isFlagSet(int n) {
        return FlagSource.checkFlag(n);
    }
}
