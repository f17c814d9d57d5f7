package d.g0;

import kotlin.reflect.KProperty1;

/** Stand-in for kotlin.reflect.KProperty1 under its shortened name. */
public interface l<T, V> extends j<V>, KProperty1<T, V> {
}
