package d.b0.c;

import kotlin.jvm.functions.Function3;

/** Stand-in for kotlin.jvm.functions.Function3 under its shortened name: {@code a(x, y, z)} is invoke. */
public interface d_2<P1, P2, P3, R> extends Function3<P1, P2, P3, R> {
    R a(P1 p1, P2 p2, P3 p3);

    @Override
    default R invoke(P1 p1, P2 p2, P3 p3) { return a(p1, p2, p3); }
}
