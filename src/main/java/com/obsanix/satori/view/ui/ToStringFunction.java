package com.obsanix.satori.view.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Maps each CharSequence to its String form. The cast in invoke(Object) throws for any non-CharSequence
 * input.
 */
final class ToStringFunction extends FunctionReference implements Function1 {
    public static final ToStringFunction INSTANCE = new ToStringFunction();

    ToStringFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return stringify((CharSequence) obj);
    }

    /**
     * getName() gives the method name and getSignature() gives the JVM signature of
     * CharSequence.toString.
     */
    @Override
    public final String getName() {
        return "toString";
    }

    public final String stringify(CharSequence charSequence) {
        return charSequence.toString();
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CharSequence.class);
    }

    @Override
    public final String getSignature() {
        return "toString()Ljava/lang/String;";
    }
}
