package d.b0.d;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for kotlin.jvm.internal.Intrinsics under its shortened name; hands on to it. */
public final class k {
    private k() {}

    public static void b(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void a(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void c(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
