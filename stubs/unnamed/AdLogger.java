// Stand-in for an outside library's type that ConnectionCallbacks, ContextProvider and 7 other fragments name; nothing runs it.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdLogger {

    public interface ToStringHelper {
        void add(String name, Object value);
    }

    public static void requireNotNull(Object reference, String message) {
    }

    public static void checkNotNull(Object reference, String message) {
    }

    public static void checkState(boolean expression, String message) {
    }

    public static boolean equal(Object a, Object b) {
        return false;
    }

    public static void error(String message, Throwable throwable) {
    }

    public static ToStringHelper toStringHelper(Object instance) {
        return null;
    }

    public static Future<?> withTimeout(Future<?> future, long timeout, TimeUnit unit,
            ScheduledExecutorService executor) {
        return null;
    }

    public static void addCallback(Future<?> future, ResultCallback callback, Executor executor) {
    }

    public static int beginObjectHeader(Parcel parcel) {
        return 0;
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
    }

    public static void writeInt(Parcel parcel, int id, int value) {
    }

    public static void writeLong(Parcel parcel, int id, long value) {
    }

    public static void finishObjectHeader(Parcel parcel, int headerPosition) {
    }

    public static int readSize(Parcel parcel) {
        return 0;
    }

    public static String readString(Parcel parcel, int header) {
        return null;
    }

    public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return null;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
    }

    public static void finishHeader(Parcel parcel, int end) {
    }
}
