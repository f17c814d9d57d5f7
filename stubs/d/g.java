package d;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** Stand-in for kotlin.LazyKt under its shortened name: {@code a(..)} is lazy; hands on to it. */
public final class g {
    private g() {}

    public static <T> e_2<T> a(d.b0.c.a_2<? extends T> initializer) {
        return LazyKt.lazy(initializer)::getValue;
    }

    public static <T> e_2<T> a(j mode, d.b0.c.a_2<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer)::getValue;
    }
}
