package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;

/**
 * Forwards each value it receives to the wrapped function and drops the result.
 */
final class ConsumerAdapter implements c.a.o.e_2 {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void a(Object value) {
        this.function.invoke(value);
    }
}
