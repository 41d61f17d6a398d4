// Stand-in for ExoPlayer's DefaultDataSourceFactory: the player reads sources itself, so this carries nothing.
package unnamed;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, String userAgent) {
    }
}
