package com.obsanix.satori.view.ui;

import java.util.concurrent.Callable;

/**
 * Runs the wrapped action when called and returns its result.
 */
final class ActionCallable implements Callable {
    private final d.b0.c.a_2 action;

    ActionCallable(d.b0.c.a_2 action) {
        this.action = action;
    }

    @Override
    public final Object call() {
        return this.action.c();
    }
}
