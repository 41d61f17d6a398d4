// Stand-in for a Play services ads type that ElapsedTimeTask names; nothing runs it.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectedSignalTask {
    public Method reflectedMethod;
    public LiteMessage.Builder resultBuilder;

    public ReflectedSignalTask(TaskEnvironment environment, String className, String methodName,
            SignalMessage.Builder messageBuilder, int index, int signalId) {
    }

    public abstract void record() throws IllegalAccessException, InvocationTargetException;
}
