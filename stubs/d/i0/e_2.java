package d.i0;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stand-in for kotlin.text.StringsKt under its shortened name, with the members the decompiled code
 * calls; each hands on to the real function (a mask fills in that function's defaults).
 */
public final class e_2 {
    private e_2() {}

    /** split(delimiters, ignoreCase = false, limit = 0) */
    public static List<String> a(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** split(delimiters, ignoreCase = false, limit = 0) */
    public static List<String> a(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    /** toIntOrNull */
    public static Integer a(String text) { return StringsKt.toIntOrNull(text); }

    /** isBlank */
    public static boolean a(CharSequence text) { return StringsKt.isBlank(text); }

    /** contains(other, ignoreCase = false) */
    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }

    /** contains(char, ignoreCase = false) */
    public static boolean a(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, c, (mask & 2) == 0 && ignoreCase);
    }

    /** contains(other, ignoreCase) */
    public static boolean a(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    /** getOrNull */
    public static Character a(CharSequence text, int index) { return StringsKt.getOrNull(text, index); }

    /** indexOf(char, startIndex = 0, ignoreCase = false) */
    public static int a(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** trim(vararg chars) */
    public static String a(String text, char... chars) { return StringsKt.trim(text, chars); }

    /** replace(old, new, ignoreCase = false) */
    public static String a(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    /** trimEnd(vararg chars) */
    public static String b(String text, char[] chars) { return StringsKt.trimEnd(text, chars); }

    /** lastIndex */
    public static int c(CharSequence text) { return StringsKt.getLastIndex(text); }

    /** trim */
    public static CharSequence d(CharSequence text) { return StringsKt.trim(text); }

    /** first */
    public static char e(CharSequence text) { return StringsKt.first(text); }

    /** singleOrNull */
    public static Character f(CharSequence text) { return StringsKt.singleOrNull(text); }

    /** lastOrNull */
    public static Character g(CharSequence text) { return StringsKt.lastOrNull(text); }

    /** asIterable */
    public static Iterable<Character> h(CharSequence text) { return StringsKt.asIterable(text); }
}
