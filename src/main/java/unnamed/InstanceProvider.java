/*
 * get() delegates to createInstance, which builds a ProvidedInstance and passes it through
 * AdLogger.checkNotNull. INSTANCE has no state and can serve wherever a ValueFactory is needed.
 */
package unnamed;

/**
 * Provides a new {@link ProvidedInstance} on each call.
 */
public final class InstanceProvider implements ValueFactory {

    public static final InstanceProvider INSTANCE = new InstanceProvider();

    public static ProvidedInstance createInstance() {
        ProvidedInstance instance = new ProvidedInstance();
        AdLogger.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }

    @Override
    public final Object get() {
        return createInstance();
    }
}
