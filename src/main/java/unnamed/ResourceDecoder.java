package unnamed;

import java.io.IOException;

/**
 * Decodes data into a resource.
 *
 * @param <T> The type of the data the resource is decoded from.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * Returns true if this decoder can decode the given source.
   *
   * @param source The data the resource can be decoded from.
   * @param options Decoding options.
   */
  boolean handles(T source, ResourceOptions options) throws IOException;

  /**
   * Decodes a resource from the given source.
   *
   * @param source The data the resource can be decoded from.
   * @param width The width in pixels.
   * @param height The height in pixels.
   * @param options Decoding options.
   */
  DecodedResource<Z> decode(T source, int width, int height, ResourceOptions options)
          throws IOException;
}
