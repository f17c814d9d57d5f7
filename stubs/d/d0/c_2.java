package d.d0;

import d.g0.j;

/**
 * Stand-in for kotlin.properties.ReadWriteProperty under its shortened name: {@code a(thisRef,
 * property)} is getValue, {@code a(thisRef, property, value)} setValue.
 */
public interface c_2<T, V> {
    V a(T thisRef, j<?> property);

    void a(T thisRef, j<?> property, V value);
}
