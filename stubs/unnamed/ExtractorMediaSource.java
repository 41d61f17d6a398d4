// Stand-in for ExoPlayer's ExtractorMediaSource: holds the uri the player plays; the other arguments are unused.
package unnamed;

import android.net.Uri;

public class ExtractorMediaSource implements MediaSource {

    public Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory,
            DefaultExtractorsFactory extractorsFactory,
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, String customCacheKey,
            int continueLoadingCheckIntervalBytes, Object tag) {
        // Only uri is kept, unlike ExoPlayer, which loads media through the given factories and
        // policy.
        this.uri = uri;
    }
}
