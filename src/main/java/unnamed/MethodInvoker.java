package unnamed;

import java.lang.reflect.Method;

/**
 * Creates instances by invoking a static {@link Method} with the requested class and a stored int argument.
 */
public final class MethodInvoker extends ObjectAllocator {

    public final Method method;
    public final int argument;

    public MethodInvoker(Method method, int argument) {
        this.method = method;
        this.argument = argument;
    }

    /**
     * Checks the given class and invokes the method with it and the stored argument.
     *
     * @param runtimeInstrumented the class to create an instance of
     * @return - the instance of the class
     * @throws Exception - if the check or the invocation fails
     */
    @SuppressWarnings("unchecked")
    @Override public <T> T instantiate(Class<T> runtimeInstrumented) throws Exception {
        // Checks before invoking, so a class that cannot be instantiated fails without the method
        // being called.
        ObjectAllocator.checkInstantiable(runtimeInstrumented);
        // Static call with a null receiver, and the int is boxed. The cast is unchecked, so a
        // wrong result type fails only where the value is used.
        return (T) method.invoke(null, runtimeInstrumented, argument);
    }
}
