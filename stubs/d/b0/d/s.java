package d.b0.d;

import kotlin.jvm.internal.PropertyReference1Impl;

/** Stand-in for kotlin.jvm.internal.PropertyReference1Impl under its shortened name. */
public class s extends PropertyReference1Impl implements d.g0.j {
    public s(d.g0.e_2 owner, String name, String signature) {
        super(owner, name, signature);
    }
}
