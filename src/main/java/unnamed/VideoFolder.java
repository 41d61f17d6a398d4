/*
 * Plain mutable holder for one folder: its display name, its path and the list of videos in it. It
 * is filled through setters and read by the folder adapter and the screens.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A folder of the main screen: its name, its full path and its videos.
 */
public class VideoFolder {
    public String name;
    public String path;
    /**
     * Returned and stored by reference. The folder row's count is this list's size.
     */
    public ArrayList<VideoItem> _list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<VideoItem> get_list() {
        return _list;
    }

    public void set_list(ArrayList<VideoItem> _list) {
        this._list = _list;
    }
}
