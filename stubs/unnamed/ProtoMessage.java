// Stand-in for a Play services ads type that ReflectiveSetterTask names; nothing runs it.
package unnamed;

public class ProtoMessage {

    public static class Builder {
        public boolean isBuilt;
        public Object instance;

        public void copyOnWrite() {
        }
    }
}
