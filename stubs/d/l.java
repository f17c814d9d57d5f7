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

    @Override
    public boolean equals(Object other) {
        return other instanceof l && java.util.Objects.equals(first, ((l<?, ?>) other).first)
                && java.util.Objects.equals(second, ((l<?, ?>) other).second);
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(first, second); }

    @Override
    public String toString() { return "(" + first + ", " + second + ")"; }
}
