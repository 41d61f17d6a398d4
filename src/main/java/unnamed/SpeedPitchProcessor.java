/*
 * Runs 16-bit PCM audio through a Sonic instance to change its speed and pitch. The call order
 * matters: configure records the format, and flush builds a fresh Sonic from the current format,
 * speed and pitch. After that, queueInput feeds samples and drains any ready output into buffer,
 * and getOutput hands that output over once. queueEndOfStream pads the remaining input, processes
 * it and trims the output. reset returns the processor to its unconfigured state.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A {@link PcmProcessor} that applies speed and pitch adjustment to
 * the input audio.
 */
public final class SpeedPitchProcessor implements PcmProcessor {

  /**
   * Both start at 1 and reach Sonic only in flush, so a change takes effect at the next flush.
   */
  public float speed;
  public float pitch;

  /**
   * -1 until configure sets a format.
   */
  public int channelCount;
  public int sampleRate;

  /**
   * Byte counters that flush and reset return to 0.
   */
  public long inputBytes;
  public long outputBytes;
  public boolean inputEnded;

  public Sonic sonic;

  /**
   * buffer is reused output storage that grows on demand, and shortBuffer is its 16-bit view over
   * the same memory. outputBuffer is what the next getOutput returns.
   */
  public ByteBuffer buffer;
  public ShortBuffer shortBuffer;
  public ByteBuffer outputBuffer;

  /**
   * Creates a processor with unit speed and pitch and no format set.
   */
  public SpeedPitchProcessor() {
    speed = 1f;
    pitch = 1f;
    channelCount = -1;
    sampleRate = -1;
    buffer = PcmProcessor.EMPTY_BUFFER;
    shortBuffer = buffer.asShortBuffer();
    outputBuffer = PcmProcessor.EMPTY_BUFFER;
  }

  /**
   * Sets the target playback speed.
   *
   * @param speed The requested new speed.
   * @return The actual new speed.
   */
  public final float setSpeed(float speed) {
    // Stores the value after MediaUtil.constrainRate and returns that stored value.
    this.speed = MediaUtil.constrainRate(speed);
    return this.speed;
  }

  /**
   * Sets the target pitch.
   *
   * @param pitch The requested new pitch.
   * @return The requested pitch.
   */
  public final float setPitch(float pitch) {
    this.pitch = MediaUtil.constrainRate(pitch);
    // Returns the argument as given, not the constrained value that was stored.
    return pitch;
  }

  @Override
  public final boolean configure(int sampleRateHz, int channelCount, int encoding)
          throws AudioFormatException {
    // Only 16-bit PCM (encoding 2) is supported.
    if (encoding != 2) {
      throw new AudioFormatException(sampleRateHz, channelCount, encoding);
    }

    // Returns true only when the rate or channel count changed, for example 44100 to 48000 Hz. The
    // new format is applied at the next flush.
    if (this.sampleRate != sampleRateHz || this.channelCount != channelCount) {
      this.sampleRate = sampleRateHz;
      this.channelCount = channelCount;
      return true;
    }
    return false;
  }

  @Override
  public final boolean isActive() {
    // Active when either value differs from 1 by at least 0.01. For example, speed 1.005 with
    // pitch 1 is inactive, while speed 1.02 is active.
    return Math.abs(speed - 1f) >= .01f || Math.abs(pitch - 1f) >= .01f;
  }

  @Override
  public final int getOutputChannelCount() {
    return channelCount;
  }

  @Override
  public final int getOutputEncoding() {
    // Output is always 16-bit PCM, matching the only input encoding configure accepts.
    return 2;
  }

  @Override
  public final void queueInput(ByteBuffer input) {
    if (input.hasRemaining()) {
      // The short view follows the input buffer's byte order and does not move the input's
      // position.
      ShortBuffer shortBuffer = input.asShortBuffer();
      // The byte count is taken before handing samples to Sonic. The position is then advanced by
      // hand, so the input reads as consumed.
      int inputBytes = input.remaining();
      this.inputBytes += inputBytes;

      sonic.queueInput(shortBuffer);
      ((Buffer) input).position(input.position() + inputBytes);
    }

    // Two bytes per sample. For example, 512 pending frames in stereo give 512 × 2 × 2 = 2048
    // bytes. This part also runs for empty input, which drains output after end of stream.
    int outputBytes = sonic.outputFrameCount * channelCount * 2;
    if (outputBytes > 0) {
      // A buffer that is large enough is cleared and reused, so output handed out earlier is
      // overwritten. It must be consumed before the next queueInput.
      if (buffer.capacity() < outputBytes) {
        buffer = ByteBuffer.allocateDirect(outputBytes).order(ByteOrder.nativeOrder());
        shortBuffer = buffer.asShortBuffer();
      } else {
        ((Buffer) buffer).clear();
        ((Buffer) shortBuffer).clear();
      }

      sonic.getOutput(shortBuffer);
      this.outputBytes += outputBytes;
      ((Buffer) buffer).limit(outputBytes);
      outputBuffer = buffer;
    }
  }

  @Override
  public final void queueEndOfStream() {
    Sonic sonic = this.sonic;
    int remainingFrames = sonic.inputFrameCount;
    float sonicSpeed = sonic.speed;
    float sonicPitch = sonic.pitch;
    // Estimates how many frames the remaining input should produce. For example, 0 pending output
    // frames, 1000 remaining frames, speed 2, pitch 1 and pitchFrameCount 0 give (1000 / 2 + 0) /
    // 1 + 0.5, truncated to 500.
    int expectedOutputFrames = sonic.outputFrameCount
        + (int) ((remainingFrames / (sonicSpeed / sonicPitch) + sonic.pitchFrameCount) / sonicPitch + 0.5f);
    // Pad the input with silence so that the remaining frames get processed.
    sonic.ensureInputCapacity(sonic.maxRequiredFrameCount * 2 + remainingFrames);
    // Zeroes maxRequiredFrameCount × 2 frames of interleaved samples right after the remaining
    // input.
    for (int i = 0; i < sonic.maxRequiredFrameCount * 2 * sonic.channelCount; i++) {
      sonic.inputBuffer[sonic.channelCount * remainingFrames + i] = 0;
    }
    // Counts the padding as input, so Sonic processes all the real frames before it.
    sonic.inputFrameCount = sonic.maxRequiredFrameCount * 2 + sonic.inputFrameCount;
    sonic.processStreamInput();
    // Caps the output at the estimate, so the silent padding does not lengthen the audio. For
    // example, 520 produced frames are cut to 500.
    if (sonic.outputFrameCount > expectedOutputFrames) {
      sonic.outputFrameCount = expectedOutputFrames;
    }
    // Clears the leftover input state. Any trimmed output waits in Sonic for the next queueInput
    // to drain.
    sonic.inputFrameCount = 0;
    sonic.copyFrameCount = 0;
    sonic.pitchFrameCount = 0;
    inputEnded = true;
  }

  @Override
  public final ByteBuffer getOutput() {
    // Hands the output over once. Later calls return the empty buffer until more output is
    // produced.
    ByteBuffer outputBuffer = this.outputBuffer;
    this.outputBuffer = PcmProcessor.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public final boolean isEnded() {
    // Ended only after end of stream was queued and Sonic has no frames left to drain.
    return inputEnded && (sonic == null || sonic.outputFrameCount == 0);
  }

  @Override
  public final void flush() {
    // A new Sonic drops any pending audio and takes the configured format with the current speed
    // and pitch.
    sonic = new Sonic(sampleRate, channelCount);
    sonic.speed = speed;
    sonic.pitch = pitch;
    outputBuffer = PcmProcessor.EMPTY_BUFFER;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }

  @Override
  public final void reset() {
    // Returns to the unconfigured state, so configure and flush must run again before queueInput.
    sonic = null;
    buffer = PcmProcessor.EMPTY_BUFFER;
    shortBuffer = buffer.asShortBuffer();
    outputBuffer = PcmProcessor.EMPTY_BUFFER;
    channelCount = -1;
    sampleRate = -1;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }

  /**
   * Total bytes produced since the last flush or reset.
   */
  public final long getOutputBytes() {
    return outputBytes;
  }
}
