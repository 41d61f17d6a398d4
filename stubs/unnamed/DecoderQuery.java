// Stand-in for an ExoPlayer type that MediaCodecQueryException names; nothing runs it.
package unnamed;

public interface DecoderQuery {
}
