// Stand-in for a Glide type that ResourceDecoder names; nothing runs it.
package unnamed;

public interface DecodedResource<Z> {
}
