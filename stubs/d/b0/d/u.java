package d.b0.d;

/** Stand-in for kotlin.jvm.internal.Ref.BooleanRef under its shortened name: {@code b} is the element. */
public final class u {
    public boolean b;
}
