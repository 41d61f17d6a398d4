// Stand-in for ExoPlayer's Timeline: a parameter type of Player.EventListener.
package unnamed;

public class Timeline {
}
