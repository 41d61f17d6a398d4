// Stand-in for a Glide type that RequestContext names; nothing runs it.
package unnamed;

public class DefaultTranscoder<Z> implements Transcoder<Z, Z> {
}
