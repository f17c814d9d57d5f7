package com.obsanix.satori.view.ui;

/**
 * Maps each CharSequence to its String form. The cast in a(Object) throws for any non-CharSequence
 * input.
 */
final class ToStringFunction extends d.b0.d.j implements d.b0.c.b_2 {
    public static final ToStringFunction INSTANCE = new ToStringFunction();

    ToStringFunction() {
        super(1);
    }

    @Override
    public Object a(Object obj) {
        return stringify((CharSequence) obj);
    }

    /**
     * a() gives the method name and i() gives the JVM signature of CharSequence.toString.
     */
    @Override
    public final String a() {
        return "toString";
    }

    public final String stringify(CharSequence charSequence) {
        return charSequence.toString();
    }

    @Override
    public final d.g0.e_2 g() {
        return d.b0.d.x.a(CharSequence.class);
    }

    @Override
    public final String i() {
        return "toString()Ljava/lang/String;";
    }
}
