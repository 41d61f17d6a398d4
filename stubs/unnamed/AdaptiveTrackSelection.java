// Stand-in for ExoPlayer's AdaptiveTrackSelection: only its Factory is used, as a DefaultTrackSelector argument.
package unnamed;

public class AdaptiveTrackSelection {

    public static class Factory {

        public Factory() {
        }
    }
}
