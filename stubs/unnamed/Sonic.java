// Stand-in for an ExoPlayer type that SpeedPitchProcessor names; nothing runs it.
package unnamed;

import java.nio.ShortBuffer;

public class Sonic {
    public float speed;
    public float pitch;
    public int channelCount;
    public int inputFrameCount;
    public int outputFrameCount;
    public int pitchFrameCount;
    public int copyFrameCount;
    public int maxRequiredFrameCount;
    public short[] inputBuffer;

    public Sonic(int sampleRate, int channelCount) {
    }

    /**
     * Empty here, unlike ExoPlayer's Sonic, which buffers the samples for speed and pitch
     * processing.
     */
    public void queueInput(ShortBuffer buffer) {
    }

    public void getOutput(ShortBuffer buffer) {
    }

    public void ensureInputCapacity(int frameCount) {
    }

    public void processStreamInput() {
    }
}
