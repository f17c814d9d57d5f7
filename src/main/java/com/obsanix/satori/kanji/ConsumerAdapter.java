/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, calling it for each accepted value
 * and discarding its result.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }
}
