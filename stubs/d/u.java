package d;

/** Stand-in for kotlin.Unit under its shortened name: {@code a} is the only instance. */
public final class u {
    public static final u a = new u();

    private u() {}
}
