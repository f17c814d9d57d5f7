package d.x;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntRange;

/** Stand-in for kotlin.collections.ArraysKt under its shortened name: indices, lastIndex, last, first. */
public final class e_2 {
    private e_2() {}

    public static IntRange a(int[] array) { return ArraysKt.getIndices(array); }

    public static int b(int[] array) { return ArraysKt.getLastIndex(array); }

    public static int c(int[] array) { return ArraysKt.last(array); }

    public static <T> T d(T[] array) { return ArraysKt.first(array); }
}
