// Stand-in for Glide's entry point (Glide.with): from(Context) gives the RequestManager that loads
// a video's thumbnail into an ImageView.
package unnamed;

import android.content.Context;

public class ThemeHelper {

    public static RequestManager from(Context context) {
        return new RequestManager(context);
    }

    public interface OptionsFactory {
        RequestSettings build();
    }
}
