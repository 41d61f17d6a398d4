// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public class RequestSessionFactory implements InjectionProvider<RequestSession> {
    public RequestSessionFactory(InjectionProvider<?> requestConfigProvider) {
    }

    @Override
    public RequestSession get() {
        return null;
    }
}
