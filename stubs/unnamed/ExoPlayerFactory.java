// Stand-in for ExoPlayer's ExoPlayerFactory: creates the MediaPlayer-backed SimpleExoPlayer.
package unnamed;

import android.content.Context;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        // The track selector is ignored here, unlike ExoPlayer, which builds the player around it.
        return new SimpleExoPlayer(context);
    }
}
