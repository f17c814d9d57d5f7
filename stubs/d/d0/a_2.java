package d.d0;

/** Stand-in for kotlin.properties.Delegates under its shortened name: {@code a} is the instance. */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {}
}
