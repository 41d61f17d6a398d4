// Stand-in for a Glide type that DataRequest names; nothing runs it.
package unnamed;

public interface DataEncoder<T> {
}
