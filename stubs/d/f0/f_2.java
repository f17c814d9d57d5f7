package d.f0;

import kotlin.ranges.RangesKt;

/** Stand-in for kotlin.ranges.RangesKt under its shortened name: {@code a(v, min, max)} is coerceIn, {@code a(v, min)} coerceAtLeast. */
public final class f_2 {
    private f_2() {}

    public static int a(int value, int minimum, int maximum) { return RangesKt.coerceIn(value, minimum, maximum); }

    public static int a(int value, int minimum) { return RangesKt.coerceAtLeast(value, minimum); }
}
