// Stand-in for an ExoPlayer type that SpeedPitchProcessor names; nothing runs it.
package unnamed;

public class MediaUtil {
    public static float constrainRate(float rate) {
        return 0;
    }
}
