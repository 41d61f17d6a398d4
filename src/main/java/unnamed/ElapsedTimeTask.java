/*
 * Records a timestamp into a shared SignalMessage builder by invoking a reflected static method
 * that returns a Long. It always sets currentTime and flag 0x400. When a start time was given, it
 * also sets elapsedTime with flag 0x10000 and startTime with flag 0x200000. Every write is
 * preceded by the copy-on-write check, so a builder that was already built is copied before it is
 * changed.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends ReflectedSignalTask {
    public long startTime;

    public ElapsedTimeTask(TaskEnvironment environment, String className, String methodName,
            SignalMessage.Builder messageBuilder, long startTime, int index) {
        super(environment, className, methodName, messageBuilder, index, 25);
        this.startTime = startTime;
    }

    @Override
    public final void record() throws IllegalAccessException, InvocationTargetException {
        // The method is invoked with a null receiver and no arguments, so it must be static. A
        // null return would throw when unboxed.
        long longValue = ((Long) reflectedMethod.invoke(null, new Object[0])).longValue();
        // Locks the builder so concurrent tasks that write to the same message do not interleave.
        synchronized (this.resultBuilder) {
            LiteMessage.Builder builder = this.resultBuilder;
            // After build(), the instance is shared, so it is copied before mutation and marked
            // unbuilt again.
            if (builder.isBuilt) {
                builder.copyOnWrite();
                builder.isBuilt = false;
            }
            SignalMessage message = (SignalMessage) builder.instance;
            message.extraFieldFlags |= 0x400;
            message.currentTime = longValue;
            // A startTime of 0 means no start was recorded, and then only currentTime is written.
            if (this.startTime != 0) {
                LiteMessage.Builder elapsedBuilder = this.resultBuilder;
                // For example, startTime 1000 and a reading of 1600 store an elapsedTime of 600.
                long elapsed = longValue - this.startTime;
                if (elapsedBuilder.isBuilt) {
                    elapsedBuilder.copyOnWrite();
                    elapsedBuilder.isBuilt = false;
                }
                SignalMessage elapsedMessage = (SignalMessage) elapsedBuilder.instance;
                elapsedMessage.fieldFlags |= 0x10000;
                elapsedMessage.elapsedTime = elapsed;
                LiteMessage.Builder startBuilder = this.resultBuilder;
                long start = this.startTime;
                if (startBuilder.isBuilt) {
                    startBuilder.copyOnWrite();
                    startBuilder.isBuilt = false;
                }
                SignalMessage startMessage = (SignalMessage) startBuilder.instance;
                startMessage.fieldFlags |= 0x200000;
                startMessage.startTime = start;
            }
        }
    }
}
