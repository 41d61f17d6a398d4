// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class RequestOptionsFactory implements InjectionProvider<RequestOptions> {
    public static RequestOptions provide(AdWebViewModule module) {
        return null;
    }

    public RequestOptionsFactory(AdWebViewModule module) {
    }

    @Override
    public RequestOptions get() {
        return null;
    }
}
