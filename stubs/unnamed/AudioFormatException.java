// Stand-in for an ExoPlayer type that SpeedPitchProcessor names; nothing runs it.
package unnamed;

public class AudioFormatException extends Exception {
    public AudioFormatException(int sampleRateHz, int channelCount, int encoding) {
    }
}
