package d.b0.d;

/** Stand-in for kotlin.jvm.internal.Ref.ObjectRef under its shortened name: {@code b} is the element. */
public final class w<T> {
    public T b;
}
