package com.obsanix.satori.view.common;

import d.b0.d.l;

import kotlin.Unit;

/**
 * Default onRangeChange, shared as one instance. Invoking it does nothing and returns Unit.INSTANCE.
 */
final class NoOpRangeChange extends l implements d.b0.c.a_2 {
    public static final NoOpRangeChange INSTANCE;

    public final void doNothing() {
    }

    NoOpRangeChange() {
        super(0);
    }

    @Override
    public Object c() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    static {
        NoOpRangeChange instance = new NoOpRangeChange();
        INSTANCE = instance;
    }
}
