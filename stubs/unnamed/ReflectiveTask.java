// Stand-in for a Play services ads type that ReflectiveSetterTask names; nothing runs it.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveTask {
    public Method method;
    public ProtoMessage.Builder builder;

    public ReflectiveTask(ReflectionContext context, String className, String methodName,
            SignalsMessage.Builder signalsBuilder, int index, int signalId) {
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
