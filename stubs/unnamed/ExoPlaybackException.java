// Stand-in for ExoPlayer's ExoPlaybackException: wraps what made playback fail.
package unnamed;

public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
