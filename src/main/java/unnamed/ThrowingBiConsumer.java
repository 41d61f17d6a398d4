package unnamed;

import android.os.RemoteException;

/**
 * Represents an operation that accepts two input arguments and throws RemoteException if
 * something goes wrong. This is like {@link java.util.function.BiConsumer} except that it allows
 * for RemoteException being thrown.
 */
public interface ThrowingBiConsumer<T, U>
{

    /**
     * Performs this operation on the given arguments.
     *
     * @param t the first input argument
     * @param u the second input argument
     */
    void accept(T t, U u) throws RemoteException;
}
