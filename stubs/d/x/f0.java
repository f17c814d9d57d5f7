package d.x;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Stand-in for kotlin.collections.SetsKt under its shortened name: {@code a()} emptySet, {@code a(set, x)} minus, {@code b(set, x)} plus. */
public final class f0 {
    private f0() {}

    public static <T> Set<T> a() { return SetsKt.emptySet(); }

    public static <T> Set<T> a(Set<? extends T> set, T element) { return SetsKt.minus(set, element); }

    public static <T> Set<T> b(Set<? extends T> set, T element) { return SetsKt.plus(set, element); }
}
