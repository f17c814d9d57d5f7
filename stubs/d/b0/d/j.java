package d.b0.d;

import kotlin.jvm.internal.CallableReference;
import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

/**
 * Stand-in for kotlin.jvm.internal.FunctionReference under its shortened name: {@code a()} is
 * getName, {@code g()} getOwner, {@code i()} getSignature and {@code c} the bound receiver. It is a
 * callable reference but no Function itself, so that subclasses may implement a typed FunctionN.
 */
public abstract class j extends CallableReference {
    protected final Object c;

    public j(int arity) {
        this(arity, NO_RECEIVER);
    }

    public j(int arity, Object receiver) {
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

    @Override
    protected KCallable computeReflected() { return this; }
}
