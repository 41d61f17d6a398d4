// Stand-in for a Glide type that RequestContext names; nothing runs it.
package unnamed;

public interface RequestCallback<R> {
}
