package unnamed;

/**
 * A class whose {@code equals} and {@code hashCode} are not supported.
 */
public final class NoMethodStub {

    // Always throws.
    @Override
    public final boolean equals(Object other) {
        // NoSuchMethodError is an Error, so catch (Exception) blocks will not stop it.
        throw new NoSuchMethodError();
    }

    // Always throws.
    @Override
    public final int hashCode() {
        throw new NoSuchMethodError();
    }
}
