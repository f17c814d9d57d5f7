package com.obsanix.satori.view.ui;

/**
 * Error handler that drops every Throwable without any reaction.
 */
final class IgnoreErrorConsumer<T> implements c.a.o.e_2<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    IgnoreErrorConsumer() {
    }

    @Override
    public final void a(Throwable th) {
    }
}
