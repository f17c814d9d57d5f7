package d.b0.d;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

/** Stand-in for kotlin.jvm.internal.MutablePropertyReference1Impl under its shortened name. */
public class o extends MutablePropertyReference1Impl implements d.g0.j {
    public o(d.g0.e_2 owner, String name, String signature) {
        super(owner, name, signature);
    }
}
