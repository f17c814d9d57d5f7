package d;

/** Stand-in for kotlin.Pair under its shortened name: {@code a()} is first, {@code b()} and {@code d()} second. */
public final class l<A, B> {
    private final A first;
    private final B second;

    public l(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A a() { return first; }

    public B b() { return second; }

    public B d() { return second; }
}
