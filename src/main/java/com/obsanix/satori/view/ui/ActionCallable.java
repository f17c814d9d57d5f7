/*
 * Wraps a Kotlin no-argument function as a Callable whose call() runs it, so
 * Completable.fromCallable can execute it.
 */
package com.obsanix.satori.view.ui;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

final class ActionCallable implements Callable {
    private final Function0 action;

    ActionCallable(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object call() {
        return this.action.invoke();
    }
}
