package d.a0;

import java.io.Closeable;

/** Stand-in for kotlin.io.CloseableKt under its shortened name: {@code a(c, t)} is closeFinally. */
public final class c_2 {
    private c_2() {}

    public static void a(Closeable closeable, Throwable cause) { kotlin.io.CloseableKt.closeFinally(closeable, cause); }
}
