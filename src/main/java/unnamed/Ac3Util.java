package unnamed;

import java.nio.ByteBuffer;

/**
 * Utility methods for handling AC-3 audio streams.
 */
public final class Ac3Util
{

    /**
     * Returns the AC-3 format read from the given header data.
     *
     * @param data     The header data.
     * @param trackId  The track id to use.
     * @param language The language to use.
     * @return The AC-3 format parsed from data in the header.
     */
    public static Format parseAc3Format(ByteArrayReader data, String trackId, String language)
    {
        // The top two bits of the byte select the sample rate. For example, 0x44 gives code 1,
        // which is 44100 Hz.
        int sampleRate = sampleRates[(data.readUnsignedByte() & 0xC0) >> 6];
        int nextByte = data.readUnsignedByte();
        // Bits 3 to 5 select the channel layout, and bit 2 adds a low-frequency channel. For
        // example, 0x3C gives code 7 (5 channels) with bit 2 set, so 6 channels.
        int channelCount = channelCounts[(nextByte & 0x38) >> 3];
        if ((nextByte & 0x04) != 0)
        {
            channelCount++;
        }

        return Format.createAudioFormat(trackId, "audio/ac3", channelCount, sampleRate, null, language);
    }

    /**
     * Returns the E-AC-3 format read from the given header data.
     *
     * @param data     The header data.
     * @param trackId  The track id to use.
     * @param language The language to use.
     * @return The E-AC-3 format parsed from data in the header.
     */
    public static Format parseEac3Format(ByteArrayReader data, String trackId, String language)
    {
        // The sample rate byte is at offset 2 from the data position.
        data.skipBytes(2);

        int sampleRate = sampleRates[(data.readUnsignedByte() & 0xC0) >> 6];
        int nextByte = data.readUnsignedByte();
        // Here bits 1 to 3 select the layout and bit 0 adds a low-frequency channel. For example,
        // 0x0F gives code 7 plus 1, so 6 channels.
        int channelCount = channelCounts[(nextByte & 0x0E) >> 1];
        if ((nextByte & 0x01) != 0)
        {
            channelCount++;
        }

        return Format.createAudioFormat(trackId, "audio/eac3", channelCount, sampleRate, null, language);
    }

    public static final int[] sampleRates = {48000, 44100, 32000};
    public static final int[] channelCounts = {2, 1, 2, 3, 3, 4, 4, 5};

    /**
     * Returns the number of audio samples in an AC-3 syncframe.
     */
    public static int getAudioSampleCount()
    {
        // 6 blocks of 256 samples each.
        return 1536;
    }

    // Number of audio blocks per syncframe, indexed by the block count code.
    public static final int[] blockCounts = {1, 2, 3, 6};

    /**
     * Returns the number of audio samples in the syncframe whose header starts at the buffer's
     * position.
     *
     * @param buffer The syncframe header.
     * @return The number of audio samples in the syncframe.
     */
    public static int parseEac3SyncframeAudioSampleCount(ByteBuffer buffer)
    {
        // This is an absolute read, so the buffer position is not changed. Sign extension of the
        // byte does not matter because the masks keep only bits 4 to 7.
        int header = buffer.get(buffer.position() + 4);
        // A sample rate code of 3 always means six blocks of 256 samples.
        int blockCount = (header & 0xC0) >> 6 != 3 ? blockCounts[(header & 0x30) >> 4] : 6;
        // For example, header 0x20 has rate code 0 and block code 2, which gives 3 blocks, so 768
        // samples.
        return blockCount * 256;
    }

}
