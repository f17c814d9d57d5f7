package d.a0;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

/**
 * Stand-in for kotlin.io.FilesKt under its shortened name: {@code a(file, charset, action, mask, o)}
 * is forEachLine with its defaults (UTF-8), {@code b(file)} deleteRecursively.
 */
public final class i {
    private i() {}

    public static void a(File file, Charset charset, d.b0.c.b_2<? super String, ?> action, int mask, Object marker) {
        FilesKt.forEachLine(file, (mask & 1) != 0 ? Charsets.UTF_8 : charset, line -> {
            action.a(line);
            return kotlin.Unit.INSTANCE;
        });
    }

    public static boolean b(File file) { return FilesKt.deleteRecursively(file); }
}
