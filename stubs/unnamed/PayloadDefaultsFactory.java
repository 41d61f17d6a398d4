// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

public final class PayloadDefaultsFactory implements InjectionProvider<Object> {
    public static final PayloadDefaultsFactory INSTANCE = new PayloadDefaultsFactory();

    @Override
    public Object get() {
        return null;
    }
}
