// Stand-in for ExoPlayer's TrackSelectionArray: a parameter type of Player.EventListener.
package unnamed;

public class TrackSelectionArray {
}
