package d.x;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Stand-in for kotlin.collections.MapsKt under its shortened name, with the members the decompiled
 * code calls. Pairs are the stand-in {@link d.l}.
 */
public final class a0 {
    private a0() {}

    /** emptyMap */
    public static <K, V> Map<K, V> a() { return MapsKt.emptyMap(); }

    /** mapOf(vararg pairs) */
    @SafeVarargs
    public static <K, V> Map<K, V> a(d.l<? extends K, ? extends V>... pairs) {
        Map<K, V> map = new java.util.LinkedHashMap<>(a(pairs.length));
        for (d.l<? extends K, ? extends V> pair : pairs) map.put(pair.a(), pair.b());
        return map;
    }

    /** plus(pair) */
    public static <K, V> Map<K, V> a(Map<? extends K, ? extends V> map, d.l<? extends K, ? extends V> pair) {
        Map<K, V> result = new java.util.LinkedHashMap<>(map);
        result.put(pair.a(), pair.b());
        return result;
    }

    /** plus(pairs) */
    public static <K, V> Map<K, V> a(Map<? extends K, ? extends V> map, Iterable<? extends d.l<? extends K, ? extends V>> pairs) {
        Map<K, V> result = new java.util.LinkedHashMap<>(map);
        for (d.l<? extends K, ? extends V> pair : pairs) result.put(pair.a(), pair.b());
        return result;
    }

    /** minus(key) */
    public static <K, V> Map<K, V> a(Map<? extends K, ? extends V> map, K key) { return MapsKt.minus(map, key); }

    /** mapCapacity */
    public static int a(int expectedSize) { return MapsKt.mapCapacity(expectedSize); }
}
