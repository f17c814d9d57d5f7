package d.x;

/** Stand-in for kotlin.collections.AbstractList under its shortened name: {@code a()} is size. */
public abstract class d_2<E> extends kotlin.collections.AbstractList<E> {
    public abstract int a();

    @Override
    public int getSize() { return a(); }
}
