package d;

/** Stand-in for kotlin.ResultKt under its shortened name: {@code a(t)} is createFailure. */
public final class n {
    private n() {}

    public static Object a(Throwable exception) { return new m.Failure(exception); }
}
