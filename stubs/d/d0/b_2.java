package d.d0;

import d.g0.j;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Stand-in for kotlin.properties.ObservableProperty under its shortened name; hands on to it.
 * {@code a(property, old, new)} is afterChange.
 */
public abstract class b_2<V> extends ObservableProperty<V> implements c_2<Object, V> {
    public b_2(V initialValue) {
        super(initialValue);
    }

    protected void a(j<?> property, V oldValue, V newValue) {
    }

    @Override
    protected void afterChange(KProperty<?> property, V oldValue, V newValue) {
        a((j<?>) property, oldValue, newValue);
    }

    @Override
    public V a(Object thisRef, j<?> property) { return getValue(thisRef, property); }

    @Override
    public void a(Object thisRef, j<?> property, V value) { setValue(thisRef, property, value); }
}
