/*
 * Static helpers shared by the screens: toasts and snackbars, showing and hiding the soft
 * keyboard, a network check, detection of removable storage, and a media-rescan request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class AppUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(Activity activity, View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * True when a volume after the primary one is removable, such as an SD card.
     */
    public static boolean externalMemoryAvailable(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // Index 0 is the primary volume, so the scan starts at 1. An entry can be null when its
        // volume is not mounted, hence the null check.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                return true;
            }
        }
        return false;
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it, and the EditText should already
        // have focus.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token is used, so the keyboard hides whichever view of the window has
        // focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean isConnectingToInternet(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Also true while a connection is still being set up, and false when there is no active
        // network.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Asks the media scanner to index the path again, after a file was added, renamed or deleted.
     */
    public void scanFile(String path, Context context) {
        // With no MIME types the scanner infers them from the file extension; no callback is
        // given, so the result is not reported.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
