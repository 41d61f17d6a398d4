/*
 * Reflective task that, when it has a previous ReflectionState, invokes its reflected method with
 * that state's value. It stores the long result in the signals message and sets bit 0x4000 there.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveSetterTask extends ReflectiveTask {
    public long lastValue;
    public final ReflectionState previous;

    public ReflectiveSetterTask(ReflectionContext context, String className, String methodName, SignalsMessage.Builder signalsBuilder, int index, ReflectionState state) {
        super(context, className, methodName, signalsBuilder, index, 53);
        this.previous = state;
        ReflectionState previousState = this.previous;
        // With no previous state, lastValue stays 0 and execute does nothing.
        if (previousState != null) {
            // A value of -2 or lower whose reference has been cleared becomes -3. For example, -2
            // with a null referent gives -3, and that -3 is what lastValue copies.
            if (previousState.value <= -2 && this.previous.reference.get() == null) {
                this.previous.value = -3;
            }
            this.lastValue = this.previous.value;
        }
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        if (this.previous != null) {
            ProtoMessage.Builder builder = this.builder;
            // Invoking with a null receiver means the method is static.
            long longValue = ((Long) method.invoke(null, Long.valueOf(this.lastValue))).longValue();
            // An already built builder is copied before it is written to, so the earlier built
            // message is not changed.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalsMessage message = (SignalsMessage) builder.instance;
            message.bitField |= 0x4000;
            message.reflectedValue = longValue;
        }
    }
}
