// Stand-in for Glide's entry point: with(Context) gives the RequestManager that loads
// a video's thumbnail into an ImageView.
package unnamed;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        // Each call makes a new manager, unlike Glide, which reuses one per context.
        return new RequestManager(context);
    }

    public interface OptionsFactory {
        RequestSettings build();
    }
}
