package d.b0.d;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for kotlin.jvm.internal.MutablePropertyReference0 (a bound property reference) under its
 * shortened name: {@code a()} is getName, {@code g()} getOwner, {@code i()} getSignature and
 * {@code c} the receiver.
 */
public abstract class m extends MutablePropertyReference0 {
    protected final Object c;

    public m(Object receiver) {
        super(receiver);
        this.c = receiver;
    }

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
