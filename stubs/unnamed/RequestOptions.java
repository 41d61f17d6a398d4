// Stand-in for a Play services ads type that AdOverlayComponent and RequestTask name; nothing runs it.
package unnamed;

public class RequestOptions {
    public long timeout;
}
