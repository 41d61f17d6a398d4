// Stand-in for ExoPlayer's C constants: the unset time value.
package unnamed;

public final class C {

    public static final long TIME_UNSET = -9223372036854775807L;
}
