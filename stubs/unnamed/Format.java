// Stand-in for an ExoPlayer type that Ac3Util names; nothing runs it.
package unnamed;

public class Format {
    public static Format createAudioFormat(String id, String sampleMimeType, int channelCount, int sampleRate,
            Object initializationData, String language) {
        // Gives null here, unlike ExoPlayer, which builds a new audio Format.
        return null;
    }
}
