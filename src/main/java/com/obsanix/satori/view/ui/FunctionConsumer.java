package com.obsanix.satori.view.ui;

import kotlin.jvm.functions.Function1;

/**
 * Passes each item to the wrapped function and discards the result.
 */
public final class FunctionConsumer implements c.a.o.e_2 {
    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        this.function.invoke(obj);
    }
}
