package d.b0.c;

import kotlin.jvm.functions.Function0;

/** Stand-in for kotlin.jvm.functions.Function0 under its shortened name: {@code c()} is invoke. */
public interface a_2<R> extends Function0<R> {
    R c();

    @Override
    default R invoke() { return c(); }
}
