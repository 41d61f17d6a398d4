// Stand-in for ExoPlayer's DefaultExtractorsFactory: a placeholder argument of ExtractorMediaSource.
package unnamed;

/**
 * ExoPlayer's DefaultExtractorsFactory implements ExtractorsFactory and creates extractors. This
 * stub implements no interface and has no methods.
 */
public class DefaultExtractorsFactory {
}
