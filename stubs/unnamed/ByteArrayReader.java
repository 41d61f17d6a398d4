// Stand-in for an ExoPlayer type that Ac3Util names; nothing runs it.
package unnamed;

public interface ByteArrayReader {
    int readUnsignedByte();
    void skipBytes(int length);
}
