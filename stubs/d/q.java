package d;

/** Stand-in for kotlin.TuplesKt under its shortened name: {@code a(x, y)} is {@code x to y}. */
public final class q {
    private q() {}

    public static <A, B> l<A, B> a(A first, B second) { return new l<>(first, second); }
}
