package d.a0;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

/** Stand-in for kotlin.io.TextStreamsKt under its shortened name: {@code a(reader, action)} is forEachLine. */
public final class o {
    private o() {}

    public static void a(Reader reader, d.b0.c.b_2<? super String, ?> action) {
        TextStreamsKt.forEachLine(reader, line -> {
            action.a(line);
            return kotlin.Unit.INSTANCE;
        });
    }
}
