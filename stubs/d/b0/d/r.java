package d.b0.d;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for kotlin.jvm.internal.PropertyReference1 under its shortened name: {@code a()} is
 * getName, {@code g()} getOwner and {@code i()} getSignature.
 */
public abstract class r extends PropertyReference1 implements d.g0.l {
    @Override
    public abstract String a();

    public abstract d.g0.e_2 g();

    public abstract String i();

    @Override
    public String getName() { return a(); }

    @Override
    public KDeclarationContainer getOwner() { return g(); }

    @Override
    public String getSignature() { return i(); }
}
