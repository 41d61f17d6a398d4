// Stand-in for an ExoPlayer type that SpeedPitchProcessor names; nothing runs it.
package unnamed;

import java.nio.ByteBuffer;

public interface PcmProcessor {
    /**
     * Null here, unlike ExoPlayer's audio processor interface, where it is an empty direct buffer.
     */
    ByteBuffer EMPTY_BUFFER = null;

    boolean configure(int sampleRateHz, int channelCount, int encoding) throws AudioFormatException;

    boolean isActive();

    int getOutputChannelCount();

    int getOutputEncoding();

    void queueInput(ByteBuffer input);

    void queueEndOfStream();

    ByteBuffer getOutput();

    boolean isEnded();

    void flush();

    void reset();
}
