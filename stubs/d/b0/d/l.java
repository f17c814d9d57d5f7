package d.b0.d;

/** Stand-in for kotlin.jvm.internal.Lambda under its shortened name. */
public abstract class l<R> extends kotlin.jvm.internal.Lambda<R> {
    public l(int arity) { super(arity); }
}
