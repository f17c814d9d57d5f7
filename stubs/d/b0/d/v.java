package d.b0.d;

/** Stand-in for kotlin.jvm.internal.Ref.IntRef under its shortened name: {@code b} is the element. */
public final class v {
    public int b;
}
