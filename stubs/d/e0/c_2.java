package d.e0;

import kotlin.random.Random;

/** Stand-in for kotlin.random.Random under its shortened name: {@code b} is Default, {@code b(n)} nextInt(n). */
public final class c_2 {
    public static final c_2 b = new c_2();

    private c_2() {}

    public int b(int until) { return Random.Default.nextInt(until); }
}
