package c.a.o;

import io.reactivex.functions.Function;

/** Stand-in for io.reactivex.functions.Function under its shortened name: {@code a(x)} is apply. */
public interface f_2<T, R> extends Function<T, R> {
    R a(T value);

    @Override
    default R apply(T value) { return a(value); }
}
