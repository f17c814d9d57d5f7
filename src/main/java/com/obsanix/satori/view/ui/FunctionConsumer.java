/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer, discarding the function's
 * return value for each item.
 */
package com.obsanix.satori.view.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

public final class FunctionConsumer implements Consumer {
    private final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}
