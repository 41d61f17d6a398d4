/*
 * Checked exception for a failed media codec query that keeps the underlying cause.
 */
package unnamed;

public final class MediaCodecQueryException extends Exception {
  public MediaCodecQueryException(Throwable throwable, DecoderQuery query) {
    super("Failed to query underlying media codecs", throwable);
  }
}
