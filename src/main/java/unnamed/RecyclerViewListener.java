/*
 * Callback for a folder row's menu choice. The tag names the option and the position names the
 * row.
 */
package unnamed;

/**
 * Folder options of the main screen: "rename_main" or "delete_main" with the folder's position.
 */
public interface RecyclerViewListener {
    void onClicked(String tag, int position);
}
