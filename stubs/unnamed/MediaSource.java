// Stand-in for ExoPlayer's MediaSource: marks what a player can be prepared with.
package unnamed;

/**
 * Declares no methods here, unlike ExoPlayer's MediaSource, which declares the prepare and release
 * calls.
 */
public interface MediaSource {
}
