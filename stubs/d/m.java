package d;

/**
 * Stand-in for kotlin.Result's static parts under their shortened names: {@code a(v)} is
 * constructor-impl, {@code b(v)} exceptionOrNull-impl, {@code c(v)} isSuccess-impl and the field
 * {@code b} the Companion. A failure is the value that {@link n#a} makes.
 */
public final class m {
    public static final a_2 b = new a_2();

    private m() {}

    public static Object a(Object value) { return value; }

    public static Throwable b(Object value) { return value instanceof Failure ? ((Failure) value).exception : null; }

    public static boolean c(Object value) { return !(value instanceof Failure); }

    public static final class a_2 {
        private a_2() {}
    }

    static final class Failure {
        final Throwable exception;

        Failure(Throwable exception) { this.exception = exception; }
    }
}
