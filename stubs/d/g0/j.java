package d.g0;

import kotlin.reflect.KProperty;

/** Stand-in for kotlin.reflect.KProperty under its shortened name: {@code a()} is getName. */
public interface j<V> extends KProperty<V> {
    default String a() { return getName(); }
}
