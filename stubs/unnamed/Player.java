// Stand-in for ExoPlayer's Player interface: playback states, the event listener and the player calls.
package unnamed;

import android.view.SurfaceHolder;

/**
 * Declares only part of ExoPlayer's Player interface: calls such as stop, setRepeatMode and
 * getBufferedPosition, which the real interface has, are absent here.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }
    }

    void prepare(MediaSource mediaSource);

    void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    void seekTo(long positionMs);

    void seekTo(int windowIndex, long positionMs);

    long getCurrentPosition();

    long getDuration();

    void release();

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setVideoSurfaceHolder(SurfaceHolder surfaceHolder);
}
