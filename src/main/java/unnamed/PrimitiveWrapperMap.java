/*
 * Builds, once at class load, a read-only lookup from each of the nine primitive types, void
 * included, to its wrapper class.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrapperMap {

  /**
   * A map with primitive types as the keys, and wrapper types as the values.
   */
  public static final Map<Class<?>, Class<?>> primitiveToWrapper;

  static {
    // Capacity 16 holds nine entries without resizing under the default 0.75 load factor, since 16
    // × 0.75 = 12.
    final Map<Class<?>, Class<?>> primToWrap = new HashMap<>(16);
    final Map<Class<?>, Class<?>> wrapToPrim = new HashMap<>(16);

    // Keys are Class objects, so int.class maps to Integer.class while Integer.class itself is not
    // a key.
    primToWrap.put(boolean.class, Boolean.class);
    wrapToPrim.put(Boolean.class, boolean.class);
    primToWrap.put(byte.class, Byte.class);
    wrapToPrim.put(Byte.class, byte.class);
    primToWrap.put(char.class, Character.class);
    wrapToPrim.put(Character.class, char.class);
    primToWrap.put(double.class, Double.class);
    wrapToPrim.put(Double.class, double.class);
    primToWrap.put(float.class, Float.class);
    wrapToPrim.put(Float.class, float.class);
    primToWrap.put(int.class, Integer.class);
    wrapToPrim.put(Integer.class, int.class);
    primToWrap.put(long.class, Long.class);
    wrapToPrim.put(Long.class, long.class);
    primToWrap.put(short.class, Short.class);
    wrapToPrim.put(Short.class, short.class);
    primToWrap.put(void.class, Void.class);
    wrapToPrim.put(Void.class, void.class);

    // Wrapped read-only so the shared table cannot change; put or remove throws
    // UnsupportedOperationException.
    primitiveToWrapper = Collections.unmodifiableMap(primToWrap);
    Collections.unmodifiableMap(wrapToPrim);
  }

}
