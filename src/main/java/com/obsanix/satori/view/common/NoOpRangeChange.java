package com.obsanix.satori.view.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Default onRangeChange, shared as one instance. Invoking it does nothing and returns Unit.INSTANCE.
 */
final class NoOpRangeChange extends Lambda implements Function0 {
    public static final NoOpRangeChange INSTANCE;

    public final void doNothing() {
    }

    NoOpRangeChange() {
        super(0);
    }

    @Override
    public Object invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpRangeChange();
    }
}
