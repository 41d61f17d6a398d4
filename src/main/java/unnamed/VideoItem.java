/*
 * Mutable record of one list entry, read by the adapters and moved between screens. The Parcel
 * constructor reads the fields in exactly the order that writeToParcel writes them. CREATOR lets
 * Android rebuild single items, or arrays of them, from a Parcel. type picks the row layout in
 * VideoListAdapter.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video, or an ad row (type 2 or 3). Passed between screens as a Parcelable and saved in
 * preferences as JSON.
 */
public class VideoItem implements Parcelable {
    /**
     * Layout selector read by VideoListAdapter.getItemViewType: 2 gives an ad row, 4 a grid cell,
     * and any other value a list row.
     */
    public int type;
    public String video_path;
    public String video_duration;
    public String name;
    public int id;
    /**
     * Set separately from the display string video_duration; nothing here keeps the two in step.
     */
    public long duration;
    public int percentage;

    public VideoItem() {
    }

    public VideoItem(Parcel in) {
        // Reads must mirror writeToParcel field for field. Swapping two reads of the same type
        // would mix up values, and a mismatch in type would misread the rest of the parcel.
        type = in.readInt();
        video_path = in.readString();
        video_duration = in.readString();
        name = in.readString();
        id = in.readInt();
        duration = in.readLong();
        percentage = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to unparcel the class; without it,
     * unparcelling fails at runtime.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(video_path);
        dest.writeString(video_duration);
        dest.writeString(name);
        dest.writeInt(id);
        dest.writeLong(duration);
        dest.writeInt(percentage);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(String video_duration) {
        this.video_duration = video_duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }
}
