package com.obsanix.satori.view.ui;

/**
 * Passes each item to the wrapped function and discards the result.
 */
public final class FunctionConsumer implements c.a.o.e_2 {
    private final d.b0.c.b_2 function;

    public FunctionConsumer(d.b0.c.b_2 function) {
        this.function = function;
    }

    @Override
    public final void a(Object obj) {
        this.function.a(obj);
    }
}
