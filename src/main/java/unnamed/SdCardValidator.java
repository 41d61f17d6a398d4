/*
 * String and URI checks on storage locations: whether a picked document tree is a removable
 * volume's root, and how a path splits into a file name and a base name.
 */
package unnamed;

import android.net.Uri;
import android.provider.DocumentsContract;

public class SdCardValidator {

    /**
     * True when the picked tree is the root of a removable volume, such as
     * content://com.android.externalstorage.documents/tree/ABCD-1234%3A.
     */
    public boolean isProperSdFolder(Uri treeUri) {
        if (!"com.android.externalstorage.documents".equals(treeUri.getAuthority())) {
            return false;
        }
        String documentId = DocumentsContract.getTreeDocumentId(treeUri);
        // A volume root's document id is the volume id plus a colon. "ABCD-1234:" passes, while
        // "primary:" and "ABCD-1234:Movies" do not.
        return documentId.endsWith(":") && !documentId.startsWith("primary");
    }

    /**
     * The last part of a path: "/m/clip.mp4" gives "clip.mp4".
     */
    public static String getName(String path) {
        // With no slash, lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The name without its last extension: "clip.v2.mp4" gives "clip.v2".
     */
    public static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name whole: ".hidden" stays ".hidden". A name with no dot is
        // also returned unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
