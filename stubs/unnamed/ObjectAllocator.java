// Stand-in for a Gson type that MethodInvoker names; nothing runs it.
package unnamed;

public abstract class ObjectAllocator {
    public static void checkInstantiable(Class<?> c) {
    }

    public abstract <T> T instantiate(Class<T> c) throws Exception;
}
