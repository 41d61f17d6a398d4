// Stand-in for a Play services ads type that AdOverlayComponent names; nothing runs it.
package unnamed;

import java.util.Collection;
import java.util.Set;

public class SetBuilder<T> {
    public void add(T element) {
    }

    public void addAll(Collection<? extends T> elements) {
    }

    public Set<T> build() {
        return null;
    }
}
