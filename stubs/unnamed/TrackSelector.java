// Stand-in for ExoPlayer's TrackSelector: the type a player is created with.
package unnamed;

public abstract class TrackSelector {
}
