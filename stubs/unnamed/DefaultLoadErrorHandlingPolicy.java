// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy: a placeholder argument of ExtractorMediaSource.
package unnamed;

/**
 * ExoPlayer's DefaultLoadErrorHandlingPolicy implements LoadErrorHandlingPolicy. This stub
 * implements no interface and has no methods.
 */
public class DefaultLoadErrorHandlingPolicy {
}
