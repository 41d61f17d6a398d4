// Stand-in for ExoPlayer's DefaultTrackSelector: MediaPlayer picks the tracks, so this selects nothing.
package unnamed;

/**
 * ExoPlayer's DefaultTrackSelector extends MappingTrackSelector, but this stub extends
 * TrackSelector directly.
 */
public class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
