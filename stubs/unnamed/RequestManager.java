// Stand-in for Glide's RequestManager: load(path).into(view) shows the video's thumbnail, made by
// the framework's ThumbnailUtils.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

public class RequestManager {
    public final Context context;
    public String path;

    public RequestManager(Context context) {
        this.context = context;
    }

    public RequestManager load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        // Runs synchronously on the calling thread, unlike Glide, which loads off the main thread.
        Bitmap thumbnail = path == null ? null
                : ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        if (thumbnail != null) {
            view.setImageBitmap(thumbnail);
        }
    }
}
