// Stand-in for a Play services ads type that ReflectiveSetterTask names; nothing runs it.
package unnamed;

import java.lang.ref.WeakReference;

public class ReflectionState {
    public long value;
    public WeakReference<Object> reference;
}
