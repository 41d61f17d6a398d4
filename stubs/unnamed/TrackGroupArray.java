// Stand-in for ExoPlayer's TrackGroupArray: a parameter type of Player.EventListener.
package unnamed;

public class TrackGroupArray {
}
