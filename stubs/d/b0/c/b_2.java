package d.b0.c;

import kotlin.jvm.functions.Function1;

/** Stand-in for kotlin.jvm.functions.Function1 under its shortened name: {@code a(x)} is invoke. */
public interface b_2<P1, R> extends Function1<P1, R> {
    R a(P1 p1);

    @Override
    default R invoke(P1 p1) { return a(p1); }
}
