// Stand-in for ExoPlayer's PlaybackParameters: a parameter type of Player.EventListener.
package unnamed;

/**
 * Empty here, unlike ExoPlayer, whose PlaybackParameters carries speed and pitch.
 */
public class PlaybackParameters {
}
