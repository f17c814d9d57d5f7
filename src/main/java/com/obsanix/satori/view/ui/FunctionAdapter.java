/*
 * Lets a Kotlin one-argument function serve as an RxJava Function, for example in map, returning
 * whatever the function returns.
 */
package com.obsanix.satori.view.ui;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class FunctionAdapter implements Function {
    private final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
