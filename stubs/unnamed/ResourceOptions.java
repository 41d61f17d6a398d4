// Stand-in for a Glide type that DataRequest and ResourceDecoder name; nothing runs it.
package unnamed;

public interface ResourceOptions {
}
