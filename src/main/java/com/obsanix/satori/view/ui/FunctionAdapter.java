package com.obsanix.satori.view.ui;

/**
 * Maps each item through the wrapped function and returns its result.
 */
public final class FunctionAdapter implements c.a.o.f_2 {
    private final d.b0.c.b_2 function;

    public FunctionAdapter(d.b0.c.b_2 function) {
        this.function = function;
    }

    @Override
    public final Object a(Object obj) {
        return this.function.a(obj);
    }
}
