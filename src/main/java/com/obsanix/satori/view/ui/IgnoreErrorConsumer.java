/*
 * Singleton RxJava error handler that discards every error, so a failing subscription ends without
 * logging.
 */
package com.obsanix.satori.view.ui;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
    }
}
