package c.a.o;

import io.reactivex.functions.Consumer;

/** Stand-in for io.reactivex.functions.Consumer under its shortened name: {@code a(x)} is accept. */
public interface e_2<T> extends Consumer<T> {
    void a(T value);

    @Override
    default void accept(T value) { a(value); }
}
