/*
 * Comparator that puts folders in alphabetical order of name regardless of case, e.g. "camera"
 * before "Movies".
 */
package unnamed;

import android.content.Context;

import java.util.Comparator;

/**
 * Orders folders by name, ignoring case.
 */
public class VideoComparator implements Comparator<VideoFolder> {

    public VideoComparator(Context context) {
    }

    @Override
    public int compare(VideoFolder first, VideoFolder second) {
        // Two names that differ only in case compare as equal.
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
