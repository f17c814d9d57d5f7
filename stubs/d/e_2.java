package d;

/** Stand-in for kotlin.Lazy under its shortened name. */
public interface e_2<T> {
    T getValue();
}
