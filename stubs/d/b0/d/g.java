package d.b0.d;

/** Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shortened name. */
public final class g {
    private g() {}
}
