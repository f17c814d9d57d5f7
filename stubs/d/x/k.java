package d.x;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for kotlin.collections.CollectionsKt under its shortened name, with the members the
 * decompiled code calls; each hands on to the real function.
 */
public final class k {
    private k() {}

    /** emptyList */
    public static <T> List<T> a() { return CollectionsKt.emptyList(); }

    /** listOf(vararg elements) */
    @SafeVarargs
    public static <T> List<T> a(T... elements) { return ArraysKt.asList(elements); }

    /** listOfNotNull(element) */
    public static <T> List<T> b(T element) { return CollectionsKt.listOfNotNull(element); }

    /** collectionSizeOrDefault */
    public static int a(Iterable<?> iterable, int defaultSize) { return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize); }

    /** getOrNull */
    public static <T> T a(List<? extends T> list, int index) { return CollectionsKt.getOrNull(list, index); }

    /** sortedWith */
    public static <T> List<T> a(Iterable<? extends T> iterable, Comparator<? super T> comparator) { return CollectionsKt.sortedWith(iterable, comparator); }

    /** joinToString with its defaults where the mask says so */
    public static <T> String a(Iterable<? extends T> iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask, Object marker) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }

    /** drop */
    public static <T> List<T> b(Iterable<? extends T> iterable, int n) { return CollectionsKt.drop(iterable, n); }

    /** toSet */
    public static <T> Set<T> n(Iterable<? extends T> iterable) { return CollectionsKt.toSet(iterable); }

    /** throwIndexOverflow */
    public static void b() { CollectionsKt.throwIndexOverflow(); }
}
