package d.i0;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stand-in for kotlin.text.Charsets under its shortened name: {@code a} is UTF_8. */
public final class c_2 {
    public static final Charset a = Charsets.UTF_8;

    private c_2() {}
}
